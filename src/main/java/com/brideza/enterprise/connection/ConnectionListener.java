package com.brideza.enterprise.connection;

/**
 * This listener is used to notify the class once the asynctask finish its task.
 */

public interface ConnectionListener {

    /**
     * Both callbacks are invoked on the main thread from onPostExecute.
     */
    void onResult(String result);

    void onError(String error);
}
