// Stand-in for Firebase data transport's registrar: its component keeps the container.
package com.google.firebase.datatransport;

import unnamed.ComponentLookup;

public class TransportRegistrar {
    public final ComponentLookup container;

    public TransportRegistrar(ComponentLookup container) {
        this.container = container;
    }

    public static TransportRegistrar a(ComponentLookup container) {
        return new TransportRegistrar(container);
    }
}
