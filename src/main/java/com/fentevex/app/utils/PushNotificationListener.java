/*
 * Callback type whose single onPush method receives an untyped payload.
 */
package com.fentevex.app.utils;

public interface PushNotificationListener {

    public void onPush(Object data);

}
