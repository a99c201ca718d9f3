package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.CharMatcher;

import java.util.BitSet;

/**
 * Matches exactly two characters; passing the same character twice matches just that one.
 */
public final class TwoCharMatcher extends CharMatcher.c {
  public final char firstChar;
  public final char secondChar;

  public TwoCharMatcher(String description, char firstChar, char secondChar) {
    super(description);
    this.firstChar = firstChar;
    this.secondChar = secondChar;
  }

  /**
   * Sets only the two characters that matches accepts.
   */
  @Override
  @GwtIncompatible("java.util.BitSet")
  public void a(BitSet table) {
    table.set(firstChar);
    table.set(secondChar);
  }

  @Override
  public boolean matches(char c) {
    return c == firstChar || c == secondChar;
  }
}
