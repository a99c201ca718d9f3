/*
 * Single shared factory that supplies message info for message classes that extend zzdqw.
 * isSupported only checks the class hierarchy. messageInfoFor repeats that check, then asks the
 * type's instance from zzdqw.a for the zzhkx info and casts the result to SignalProvider.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdqw;

/**
 * Provides message info for zzdqw subclasses.
 */
public final class MessageInfoFactoryImpl implements MessageInfoFactory {
    public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

    public static MessageInfoFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return zzdqw.class.isAssignableFrom(clazz);
    }

    @Override
    public final SignalProvider messageInfoFor(Class<?> clazz) {
        if (!zzdqw.class.isAssignableFrom(clazz)) {
            String data = String.valueOf(clazz.getName());
            // For example, passing String.class throws with the message "Unsupported message type:
            // java.lang.String".
            throw new IllegalArgumentException(data.length() != 0 ? "Unsupported message type: ".concat(data) : new String("Unsupported message type: "));
        }
        Class<? extends zzdqw> messageType = clazz.asSubclass(zzdqw.class);
        try {
            // A failed cast is also an Exception, so it is caught below and wrapped like any other
            // failure.
            return (SignalProvider) zzdqw.a((Class<zzdqw>) messageType).zza(zzdqw.zzd.zzhkx, (Object) null, (Object) null);
        } catch (Exception e) {
            String data = String.valueOf(clazz.getName());
            // The cause is kept, and the message names the class, as in "Unable to get message
            // info for " plus the class name.
            throw new RuntimeException(data.length() != 0 ? "Unable to get message info for ".concat(data) : new String("Unable to get message info for "), e);
        }
    }
}
