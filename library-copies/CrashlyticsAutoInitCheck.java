/*
 * Check for the Crashlytics init provider that asks the Fabric data-collection arbiter for the
 * given context whether automatic initialization is allowed.
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.CrashlyticsInitProvider;

import io.fabric.sdk.android.services.common.DataCollectionArbiter;

public class CrashlyticsAutoInitCheck implements CrashlyticsInitProvider.a {
	public CrashlyticsAutoInitCheck() {
	}

	@Override
	public boolean a(Context context) {
		return DataCollectionArbiter.getInstance(context).shouldAutoInitialize();
	}
}
