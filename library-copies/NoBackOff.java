package unnamed;

import com.google.api.client.util.BackOff;

/** BackOff that never retries and always indicates to stop. */
public final class NoBackOff implements BackOff {

  /**
   * Holds no state, so reset has nothing to restore.
   */
  @Override
  public void reset() {
    // No op.
  }

  @Override
  public long nextBackOffMillis() {
    return STOP;
  }
}
