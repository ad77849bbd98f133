// Stand-in for Firebase A/B Testing's registrar: its component keeps the container.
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
