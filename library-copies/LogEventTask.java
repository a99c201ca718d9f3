/*
 * Writes one formatted log entry into the persisted config's error log, or logs a notice when that
 * config is not ready. On first use it sets the logger's one-character tag and its long value,
 * then builds an entry from a fixed prefix, a level character, the tag, the value, a colon and the
 * formatted message, capped at 1024 characters.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzet;

public final class LogEventTask implements Runnable {
	public final int level;
	public final String message;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final zzet logger;

	public LogEventTask(final zzet logger, final int level, final String message, final Object arg1, final Object arg2,
		final Object arg3) {
		super();
		this.logger = logger;
		this.level = level;
		this.message = message;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	public final void run() {
		final PersistedConfig config = this.logger.zzx.zzc();
		if (config.zzz()) {
			// A NUL character marks the tag as unset; it becomes 'C' or 'c' depending on zzg and
			// then stays fixed.
			if (zzet.a(this.logger) == '\0') {
				if (this.logger.zzt().zzg()) {
					this.logger.zzu();
					zzet.a(this.logger, 'C');
				} else {
					this.logger.zzu();
					zzet.a(this.logger, 'c');
				}
			}
			// A negative value marks it unset, so zzf is read only once.
			if (zzet.b(this.logger) < 0L) {
				final zzet logger = this.logger;
				zzet.a(logger, logger.zzt().zzf());
			}
			// level indexes a nine-character table by position, so values outside 0 to 8 throw
			// StringIndexOutOfBoundsException.
			final char levelChar = "01VDIWEA?".charAt(this.level);
			final char a = zzet.a(this.logger);
			final long b = zzet.b(this.logger);
			final String formatted = zzet.a(true, this.message, this.arg1, this.arg2, this.arg3);
			// The extra 24 covers one prefix, level, tag and colon character plus up to 20 digits
			// of the long; String.valueOf keeps a null formatted result from throwing.
			final StringBuilder sb = new StringBuilder(24 + String.valueOf(formatted).length());
			sb.append("2");
			sb.append(levelChar);
			sb.append(a);
			sb.append(b);
			sb.append(":");
			sb.append(formatted);
			final String s = sb.toString();
			String substring = s;
			// Over-long entries keep only the first 1024 characters of the entry
			if (s.length() > 1024) {
				substring = s.substring(0, 1024);
			}
			config.errorLog.zza(substring, 1L);
		} else {
			this.logger.zza(6, "Persisted config not initialized. Not logging error/warn");
		}
	}
}
