// Stand-in for the Braintree SDK's event-store cursor function: reads an event batch from the query's cursor through EventStore.
package com.braintreepayments.api;

import java.util.Map;

import unnamed.EventBatch;
import unnamed.EventStore;

public class c implements EventStore.DatabaseFunction {
    private final EventStore store;
    private final Map map;
    private final EventBatch.Builder builder;

    public c(EventStore store, int kind, Map map, EventBatch.Builder builder) {
        this.store = store;
        this.map = map;
        this.builder = builder;
    }

    @Override
    public Object apply(Object cursor) {
        return EventStore.readBatch(store, map, builder, (android.database.Cursor) cursor);
    }
}
