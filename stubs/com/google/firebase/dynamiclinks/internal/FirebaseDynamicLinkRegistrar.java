// Stand-in for Firebase Dynamic Links's registrar: its component keeps the container.
package com.google.firebase.dynamiclinks.internal;

import unnamed.ComponentLookup;

public class FirebaseDynamicLinkRegistrar {
    public final ComponentLookup container;

    public FirebaseDynamicLinkRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static FirebaseDynamicLinkRegistrar a(ComponentLookup container) {
        return new FirebaseDynamicLinkRegistrar(container);
    }
}
