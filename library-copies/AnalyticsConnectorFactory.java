/*
 * Supplies the Firebase component system with an analytics connector. When the container asks for
 * one, create pulls the FirebaseApp, the Android Context and the event Subscriber out of the
 * container and passes all three to AnalyticsConnectorImpl.getInstance.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.events.Subscriber;

public final class AnalyticsConnectorFactory implements ComponentFactory {
	/**
	 * A single shared instance, since the factory keeps no state of its own.
	 */
	public static final ComponentFactory FACTORY = new AnalyticsConnectorFactory();

	@Override
	public final Object create(ComponentContainer componentContainer) {
		return AnalyticsConnectorImpl.getInstance(componentContainer.get(FirebaseApp.class),
				componentContainer.get(Context.class), componentContainer.get(Subscriber.class));
	}
}
