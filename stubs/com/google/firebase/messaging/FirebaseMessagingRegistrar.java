// Stand-in for Firebase Messaging's component registrar: makes its component from the container it is given.
package com.google.firebase.messaging;

import unnamed.ComponentLookup;

public class FirebaseMessagingRegistrar {
    public final ComponentLookup container;

    public FirebaseMessagingRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static FirebaseMessagingRegistrar a(ComponentLookup container) {
        return new FirebaseMessagingRegistrar(container);
    }
}
