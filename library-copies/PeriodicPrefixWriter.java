/*
 * A character sink that writes the prefix before the next character each time interval characters
 * have passed since the start or since the last prefix; flush and close pass straight through.
 */
package unnamed;

import java.io.IOException;

public final class PeriodicPrefixWriter implements TextEncoding.CharSink {

  public final int interval;
  public final String prefix;
  public final TextEncoding.CharSink out;
  public int remaining;

  public PeriodicPrefixWriter(int interval, String prefix, TextEncoding.CharSink out) {
    this.interval = interval;
    this.prefix = prefix;
    this.out = out;
    this.remaining = interval;
  }

  @Override
  public void write(char c) throws IOException {
    // The prefix is written only just before the next character, so the output never ends with a
    // prefix; with interval 2 and prefix "-", the input abcde gives ab-cd-e.
    if (remaining == 0) {
      for (int i = 0; i < prefix.length(); i++) {
        out.write(prefix.charAt(i));
      }
      remaining = interval;
    }

    out.write(c);
    remaining--;
  }

  @Override
  public void close() throws IOException {
    out.close();
  }

  @Override
  public void flush() throws IOException {
    out.flush();
  }
}
