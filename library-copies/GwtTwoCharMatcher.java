/*
 * Matches exactly two stored characters on top of the repackaged CharMatcher base: matches tests a
 * single char, and the BitSet method marks both chars in a lookup table.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.annotations.GwtIncompatible;
import com.google.api.client.repackaged.com.google.common.base.CharMatcher;

import java.util.BitSet;

public final class GwtTwoCharMatcher extends CharMatcher.c {
  public final char firstChar;
  public final char secondChar;

  public GwtTwoCharMatcher(String description, char firstChar, char secondChar) {
    super(description);
    this.firstChar = firstChar;
    this.secondChar = secondChar;
  }

  @Override
  @GwtIncompatible("java.util.BitSet")
  public void a(BitSet table) {
    // Setting both bits keeps the table in line with matches; when the two chars are equal, only
    // one bit ends up set.
    table.set(firstChar);
    table.set(secondChar);
  }

  @Override
  public boolean matches(char c) {
    // Example: with 'a' and 'b', matches('b') is true and matches('c') is false.
    return c == firstChar || c == secondChar;
  }
}
