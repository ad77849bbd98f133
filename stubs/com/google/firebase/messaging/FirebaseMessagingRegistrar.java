// Stand-in for Firebase Messaging's registrar: its component keeps the container.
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
