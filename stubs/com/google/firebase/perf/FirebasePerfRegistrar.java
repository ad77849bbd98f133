// Stand-in for Firebase Performance's component registrar: makes its component from the container it is given.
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
