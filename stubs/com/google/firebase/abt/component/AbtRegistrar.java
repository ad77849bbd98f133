// Stand-in for Firebase A/B Testing's component registrar: makes its component from the container it is given.
package com.google.firebase.abt.component;

import unnamed.ComponentLookup;

public class AbtRegistrar {
    public final ComponentLookup container;

    public AbtRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static AbtRegistrar a(ComponentLookup container) {
        return new AbtRegistrar(container);
    }
}
