package com.jaalee.sdk.connection;

/** Stand-in for the Jaalee beacon SDK (not served by any registry): events of a beacon connection, delivered on the main thread. */
public interface ConnectionCallback {
    void onAuthenticated(BeaconCharacteristics characteristics);

    void onAuthenticationError();

    void onDisconnected();

    void onGetButtonNotification(int buttonPressNum);

    void onGetMotionNotification();
}
