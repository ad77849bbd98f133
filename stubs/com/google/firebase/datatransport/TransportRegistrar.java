// Stand-in for Firebase data transport's component registrar: makes its component from the container it is given.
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
