// Stand-in for Firebase Installations's registrar: its component keeps the container.
package com.google.firebase.installations;

import unnamed.ComponentLookup;

public class FirebaseInstallationsRegistrar {
    public final ComponentLookup container;

    public FirebaseInstallationsRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static FirebaseInstallationsRegistrar a(ComponentLookup container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}
