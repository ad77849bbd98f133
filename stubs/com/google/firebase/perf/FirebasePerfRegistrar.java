// Stand-in for Firebase Performance's registrar: its component keeps the container.
package com.google.firebase.perf;

import unnamed.ComponentLookup;

public class FirebasePerfRegistrar {
    public final ComponentLookup container;

    public FirebasePerfRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static FirebasePerfRegistrar a(ComponentLookup container) {
        return new FirebasePerfRegistrar(container);
    }
}
