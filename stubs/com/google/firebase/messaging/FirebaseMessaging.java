// Stand-in for Firebase Messaging's token request (the Firebase SDK is not served): answers with a registration token it makes itself.
package com.google.firebase.messaging;

import java.util.UUID;

import unnamed.PendingTask;
import unnamed.TaskFactory;
import unnamed.RegistrationResult;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The device's push registration: a new random token. */
    public PendingTask getToken() {
        return TaskFactory.forResult(new RegistrationResult(UUID.randomUUID().toString()));
    }
}
