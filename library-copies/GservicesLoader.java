/*
 * Reads named string values through the content resolver, using a lazily created shared instance.
 * getInstance builds it once under the class lock. With the READ_GSERVICES permission, the
 * instance registers a content observer. Without it, the instance has a null context and answers
 * every lookup with null. resetInstance unregisters that observer and clears the instance, so the
 * next getInstance call builds a new one. Lookups come in through lookup, which delegates to
 * getString.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.internal.measurement.zzbw;
import com.google.android.gms.internal.measurement.zzce;

import javax.annotation.Nullable;

public final class GservicesLoader implements ValueLookup
{
    /**
     * getInstance's synchronized block and the static synchronized resetInstance both lock
     * GservicesLoader.class, so reads and writes of this field never overlap.
     */
    @GuardedBy("GservicesLoader.class")
    public static GservicesLoader instance;
    @Nullable
    public final Context context;
    @Nullable public final ContentObserver observer;

    public GservicesLoader(Context contextP) 
    {
        this.context = contextP;
        // This one observer object is kept so resetInstance can pass the same reference to
        // unregisterContentObserver.
        observer = new GservicesObserver(this, null);
        // true also delivers changes for URIs below zzbw.zza, not only for that exact URI.
        contextP.getContentResolver().registerContentObserver(zzbw.zza, true, observer);
    }

    /**
     * Used when the permission is missing. Both fields stay null, so getString returns null and
     * resetInstance skips unregistering.
     */
    public GservicesLoader() 
    {
        this.context = null;
        this.observer = null;
    }

    public static GservicesLoader getInstance(Context context) 
    {
        synchronized (GservicesLoader.class) 
        {
            if (instance == null) 
            {
                // 0 is PackageManager.PERMISSION_GRANTED. The check runs only when the instance is
                // created, so a permission granted later is seen only after resetInstance.
                instance = (PermissionChecker.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0)
                        ? new GservicesLoader(context)
                        : new GservicesLoader();
            }
            return instance;
        }
    }

    public static synchronized void resetInstance() 
    {
        // The observer is unregistered only for the permission-backed instance, but the field is
        // cleared in every case.
        if (instance != null && instance.context != null && instance.observer != null) 
        {
            instance.context.getContentResolver().unregisterContentObserver(instance.observer);
        }
        instance = null;
    }
    
    public final String getString(final String name)
    {
        if (context == null) 
        {
            return null;
        }
        
        try 
        {
            // The resolver read is wrapped in a lambda and run through zzce.zza, whose result is
            // returned unchanged.
            return zzce.zza(() -> zzbw.zza(context.getContentResolver(), name, null));
        } catch (IllegalStateException | SecurityException exp) 
        {
            String valueOf = String.valueOf(name);
            Log.e("GservicesLoader", valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf) : new String("Unable to read GServices for: "), exp);
            
            return null;
        }
    }

    @Override
    public final Object lookup(String name) 
    {
        return getString(name);
    }

}
