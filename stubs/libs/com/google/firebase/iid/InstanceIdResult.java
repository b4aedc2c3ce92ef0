// Stand-in for Firebase, which no registry serves: only what the app calls.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
