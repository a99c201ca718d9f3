/*
 * Keeps one package's measurement record (ids, flags, counters and timestamps) and tracks in dirty
 * whether any of it changed since construction or the last clearDirty call. Every accessor calls
 * zzq().zzd() on the service given at construction before touching a field. Setters compare the
 * old and new value and OR any change into dirty, so writing an equal value leaves the flag as it
 * was. Some string setters turn an empty string into null before comparing, while the others store
 * the string exactly as given.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzkk;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata {

    /**
     * Service given at construction; accessors call its zzq().zzd(), and incrementBundleIndex logs
     * its overflow warning through zzr().
     */
    public final zzfx measurementService;
    /**
     * Final and checked non-empty by the constructor; it is the id put into the overflow log
     * message.
     */
    public final String packageName;
    /**
     * Boxed Boolean, so null is a third state besides true and false, and it is stored as given.
     */
    public Boolean analyticsEnabled;
    /**
     * setAppEventNames stores an ArrayList copy here, but getAppEventNames hands out this list
     * itself rather than a copy.
     */
    public List<String> appEventNames;
    /**
     * setBundleIndex rejects negatives, and incrementBundleIndex restarts at 0 once the next value
     * would exceed 2147483647, the int maximum.
     */
    public long bundleIndex;
    public long firstOpenTime;
    public long lastOpenTime;
    public long sessionId;
    public long lastSessionTime;
    public long currentSessionTime;
    public long sessionCount;
    public long eventCount;
    public long lastRecordTime;
    public long clientTimestamp;
    public long serviceTime;
    public long experimentTime;
    public long tokenTime;
    public long creationTime;
    /**
     * Raised by any setter whose value changed and by every incrementBundleIndex call; among these
     * methods only clearDirty lowers it.
     */
    public boolean dirty;
    public boolean adsEnabled;
    public String appInstanceId;
    public String adIdentifier;
    public String gmpAppId;
    public String appIdForAnalytics;
    public long lastActiveTime;
    public long lastCrashTime;
    public boolean pushEnabled;
    public boolean consentGiven;
    public String firebaseId;
    public String cookieId;
    public String appInstallerId;
    public String appVersion;
    public String appStoreId;

    /**
     * Checks both arguments before storing them: a null service throws NullPointerException, and a
     * null or empty package name throws IllegalArgumentException, both from Preconditions. The
     * zzq().zzd() call runs only after the fields are set.
     */
    @WorkerThread
    public AppMetadata(zzfx measurementService, String packageName) {
        Preconditions.checkNotNull(measurementService);
        Preconditions.checkNotEmpty(packageName);
        this.measurementService = measurementService;
        this.packageName = packageName;
        this.measurementService.zzq().zzd();
    }

    /**
     * Returns the consentGiven flag written by setConsentGiven; the tokenTime field is read
     * through getTokenTimeValue.
     */
    @WorkerThread
    public final boolean getTokenTime() {
        this.measurementService.zzq().zzd();
        return this.consentGiven;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.measurementService.zzq().zzd();
        return this.bundleIndex;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.measurementService.zzq().zzd();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final long getLastOpenTime() {
        this.measurementService.zzq().zzd();
        return this.lastOpenTime;
    }

    /**
     * Advances bundleIndex by one and marks the record dirty on every call, since the new value
     * always differs from the old one.
     */
    @WorkerThread
    public final void incrementBundleIndex() {
        this.measurementService.zzq().zzd();
        long nextIndex = this.bundleIndex + 1L;
        // Example: at 2147483647 the next value, 2147483648, is over the limit, so a warning
        // naming the package is logged and the index becomes 0.
        if (nextIndex > 2147483647L) {
            this.measurementService.zzr().zzi().zza("Bundle index overflow. appId", zzet.zza(this.packageName));
            nextIndex = 0L;
        }

        // Assigned after the overflow check, so the stored value is at most 2147483647 whenever
        // the old one was in range.
        this.dirty = true;
        this.bundleIndex = nextIndex;
    }

    @WorkerThread
    public final long getLastRecordTime() {
        this.measurementService.zzq().zzd();
        return this.lastRecordTime;
    }

    @WorkerThread
    public final long getClientTimestamp() {
        this.measurementService.zzq().zzd();
        return this.clientTimestamp;
    }

    @WorkerThread
    public final long getServiceTime() {
        this.measurementService.zzq().zzd();
        return this.serviceTime;
    }

    @WorkerThread
    public final long getTokenTimeValue() {
        this.measurementService.zzq().zzd();
        return this.tokenTime;
    }

    @WorkerThread
    public final String getPackageName() {
        this.measurementService.zzq().zzd();
        return this.packageName;
    }

    /**
     * Shared pattern of the primitive setters: dirty |= (old != new) can raise the flag but never
     * lower it. Example: with dirty false and sessionId 5, setSessionId(5) keeps dirty false,
     * setSessionId(6) then sets it true, and a later setSessionId(5) keeps it true.
     */
    @WorkerThread
    public final void setSessionId(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.sessionId != value;
        this.sessionId = value;
    }

    @WorkerThread
    public final long getSessionId() {
        this.measurementService.zzq().zzd();
        return this.sessionId;
    }

    /**
     * Object-valued setters compare through zzkk.a or zzkk.c instead of !=, and they set dirty
     * whenever that call returns false for the old and new value.
     */
    @WorkerThread
    public final void setAnalyticsEnabled(Boolean value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.a(this.analyticsEnabled, value);
        this.analyticsEnabled = value;
    }

    /**
     * No empty-to-null step here: the string is compared and stored as given. The same holds for
     * setAppVersion, setAppStoreId, setAppInstallerId, setCookieId and setAppInstanceId.
     */
    @WorkerThread
    public final void setGmpAppId(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.gmpAppId, value);
        this.gmpAppId = value;
    }

    /**
     * The only setter that skips the assignment when its comparison returns true. Otherwise it
     * stores a new ArrayList copy of a non-null list, so later edits to the caller's list do not
     * reach this record, and it stores null as null.
     */
    @WorkerThread
    public final void setAppEventNames(@Nullable List<String> value) {
        this.measurementService.zzq().zzd();
        if (!zzkk.a(this.appEventNames, value)) {
            this.dirty = true;
            this.appEventNames = value != null ? new ArrayList(value) : null;
        }
    }

    /**
     * The range check runs before zzq().zzd(), so a negative value throws IllegalArgumentException
     * from checkArgument and leaves the field and dirty untouched; 0 is accepted.
     */
    @WorkerThread
    public final void setBundleIndex(long value) {
        boolean valid;
        if (value >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        Preconditions.checkArgument(valid);
        this.measurementService.zzq().zzd();
        this.dirty |= this.bundleIndex != value;
        this.bundleIndex = value;
    }

    @WorkerThread
    public final void setConsentGiven(boolean value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.consentGiven != value;
        this.consentGiven = value;
    }

    /**
     * True if a setter changed a value, or incrementBundleIndex ran, since construction or the
     * last clearDirty.
     */
    @WorkerThread
    public final boolean isDirty() {
        this.measurementService.zzq().zzd();
        return this.dirty;
    }

    @WorkerThread
    public final long getLastActiveTime() {
        this.measurementService.zzq().zzd();
        return this.lastActiveTime;
    }

    @WorkerThread
    public final void setLastSessionTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.lastSessionTime != value;
        this.lastSessionTime = value;
    }

    /**
     * Empty and null both become null before the comparison, so an empty string is never stored
     * here.
     */
    @WorkerThread
    public final void setAdIdentifier(String value) {
        this.measurementService.zzq().zzd();
        String normalized = value;
        if (TextUtils.isEmpty(value)) {
            normalized = null;
        }

        this.dirty |= !zzkk.c(this.adIdentifier, normalized);
        this.adIdentifier = normalized;
    }

    @WorkerThread
    public final void setPushEnabled(boolean value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.pushEnabled != value;
        this.pushEnabled = value;
    }

    @WorkerThread
    public final long getCreationTime() {
        this.measurementService.zzq().zzd();
        return this.creationTime;
    }

    @WorkerThread
    public final void setLastCrashTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.lastCrashTime != value;
        this.lastCrashTime = value;
    }

    /**
     * Same empty-to-null step as setAdIdentifier.
     */
    @WorkerThread
    public final void setAppIdForAnalytics(String value) {
        this.measurementService.zzq().zzd();
        String normalized = value;
        if (TextUtils.isEmpty(value)) {
            normalized = null;
        }

        this.dirty |= !zzkk.c(this.appIdForAnalytics, normalized);
        this.appIdForAnalytics = normalized;
    }

    @WorkerThread
    public final void setAdsEnabled(boolean value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.adsEnabled != value;
        this.adsEnabled = value;
    }

    @WorkerThread
    public final String getAppInstanceId() {
        this.measurementService.zzq().zzd();
        return this.appInstanceId;
    }

    @WorkerThread
    public final void setSessionCount(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.sessionCount != value;
        this.sessionCount = value;
    }

    /**
     * Same empty-to-null step as setAdIdentifier, so an empty id is stored as null.
     */
    @WorkerThread
    public final void setFirebaseId(String value) {
        this.measurementService.zzq().zzd();
        String normalized = value;
        if (TextUtils.isEmpty(value)) {
            normalized = null;
        }

        this.dirty |= !zzkk.c(this.firebaseId, normalized);
        this.firebaseId = normalized;
    }

    /**
     * Reads the id, then clears it through setAppInstanceId so the dirty comparison applies; a
     * second call in a row returns null.
     */
    @WorkerThread
    public final String getAndResetAppInstanceId() {
        this.measurementService.zzq().zzd();
        String previous = this.appInstanceId;
        this.setAppInstanceId(null);
        return previous;
    }

    @WorkerThread
    public final void setEventCount(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.eventCount != value;
        this.eventCount = value;
    }

    @WorkerThread
    public final void setAppVersion(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.appVersion, value);
        this.appVersion = value;
    }

    @WorkerThread
    public final long getCurrentSessionTime() {
        this.measurementService.zzq().zzd();
        return this.currentSessionTime;
    }

    @WorkerThread
    public final void setExperimentTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.experimentTime != value;
        this.experimentTime = value;
    }

    @WorkerThread
    public final void setAppStoreId(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.appStoreId, value);
        this.appStoreId = value;
    }

    @WorkerThread
    public final boolean isPushEnabled() {
        this.measurementService.zzq().zzd();
        return this.pushEnabled;
    }

    @WorkerThread
    public final void setAppInstallerId(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.appInstallerId, value);
        this.appInstallerId = value;
    }

    @WorkerThread
    public final boolean isAdsEnabled() {
        this.measurementService.zzq().zzd();
        return this.adsEnabled;
    }

    @WorkerThread
    public final void setCookieId(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.cookieId, value);
        this.cookieId = value;
    }

    @WorkerThread
    public final void setFirstOpenTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.firstOpenTime != value;
        this.firstOpenTime = value;
    }

    @WorkerThread
    public final Boolean getAnalyticsEnabled() {
        this.measurementService.zzq().zzd();
        return this.analyticsEnabled;
    }

    @WorkerThread
    public final void setLastOpenTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.lastOpenTime != value;
        this.lastOpenTime = value;
    }

    /**
     * getAndResetAppInstanceId also calls this with null, so that reset goes through the same
     * dirty comparison.
     */
    @WorkerThread
    public final void setAppInstanceId(String value) {
        this.measurementService.zzq().zzd();
        this.dirty |= !zzkk.c(this.appInstanceId, value);
        this.appInstanceId = value;
    }

    /**
     * Returns the stored list itself, which is null until a non-null list has been set.
     */
    @WorkerThread
    @Nullable
    public final List<String> getAppEventNames() {
        this.measurementService.zzq().zzd();
        return this.appEventNames;
    }

    @WorkerThread
    public final void setLastRecordTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.lastRecordTime != value;
        this.lastRecordTime = value;
    }

    /**
     * Lowers dirty unconditionally; setters raise it again only on a later real change.
     */
    @WorkerThread
    public final void clearDirty() {
        this.measurementService.zzq().zzd();
        this.dirty = false;
    }

    @WorkerThread
    public final void setClientTimestamp(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.clientTimestamp != value;
        this.clientTimestamp = value;
    }

    @WorkerThread
    public final void setServiceTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.serviceTime != value;
        this.serviceTime = value;
    }

    @WorkerThread
    public final String getGmpAppId() {
        this.measurementService.zzq().zzd();
        return this.gmpAppId;
    }

    @WorkerThread
    public final void setTokenTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.tokenTime != value;
        this.tokenTime = value;
    }

    @WorkerThread
    public final String getAdIdentifier() {
        this.measurementService.zzq().zzd();
        return this.adIdentifier;
    }

    @WorkerThread
    public final void setLastActiveTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.lastActiveTime != value;
        this.lastActiveTime = value;
    }

    @WorkerThread
    public final String getAppIdForAnalytics() {
        this.measurementService.zzq().zzd();
        return this.appIdForAnalytics;
    }

    @WorkerThread
    public final void setCreationTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.creationTime != value;
        this.creationTime = value;
    }

    @WorkerThread
    public final String getFirebaseId() {
        this.measurementService.zzq().zzd();
        return this.firebaseId;
    }

    @WorkerThread
    public final void setCurrentSessionTime(long value) {
        this.measurementService.zzq().zzd();
        this.dirty |= this.currentSessionTime != value;
        this.currentSessionTime = value;
    }

    @WorkerThread
    public final String getAppVersion() {
        this.measurementService.zzq().zzd();
        return this.appVersion;
    }

    @WorkerThread
    public final String getAppStoreId() {
        this.measurementService.zzq().zzd();
        return this.appStoreId;
    }

    @WorkerThread
    public final long getLastSessionTime() {
        this.measurementService.zzq().zzd();
        return this.lastSessionTime;
    }

    @WorkerThread
    public final String getAppInstallerId() {
        this.measurementService.zzq().zzd();
        return this.appInstallerId;
    }

    @WorkerThread
    public final long getLastCrashTime() {
        this.measurementService.zzq().zzd();
        return this.lastCrashTime;
    }

    @WorkerThread
    public final String getCookieId() {
        this.measurementService.zzq().zzd();
        return this.cookieId;
    }

    @WorkerThread
    public final long getSessionCount() {
        this.measurementService.zzq().zzd();
        return this.sessionCount;
    }

    @WorkerThread
    public final long getEventCount() {
        this.measurementService.zzq().zzd();
        return this.eventCount;
    }

    @WorkerThread
    public final long getExperimentTime() {
        this.measurementService.zzq().zzd();
        return this.experimentTime;
    }
}
