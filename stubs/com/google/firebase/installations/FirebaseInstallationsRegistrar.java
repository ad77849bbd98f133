// Stand-in for Firebase Installations's component registrar: makes its component from the container it is given.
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
