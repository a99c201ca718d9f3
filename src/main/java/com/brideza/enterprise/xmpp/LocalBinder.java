package com.brideza.enterprise.xmpp;

import android.os.Binder;

import java.lang.ref.WeakReference;

public class LocalBinder <S> extends Binder {

    public final WeakReference<S> serviceRef;

    public LocalBinder(S service) {
        serviceRef = new WeakReference<S>(service);
    }

    public S getService() {
        return serviceRef.get();
    }
}
