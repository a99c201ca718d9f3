/*
 * Back-off that never waits: each delay is zero, and reset does nothing.
 */
package unnamed;

import com.google.api.client.util.BackOff;

public final class ZeroBackOff implements BackOff {
	public ZeroBackOff() {
	}

	@Override
	public void reset() {
	}

	@Override
	public long nextBackOffMillis() {
		return 0;
	}
}
