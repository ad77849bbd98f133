// Stand-in for Firebase's shared executors: each made on first use.
package com.google.firebase.concurrent;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    /** The scheduler. */
    public static final Supplier<ScheduledExecutorService> a = Suppliers.memoize(Executors::newSingleThreadScheduledExecutor);
    /** For blocking work. */
    public static final Supplier<ExecutorService> b = Suppliers.memoize(Executors::newCachedThreadPool);
    /** For background work, one thread per processor. */
    public static final Supplier<ExecutorService> c = Suppliers.memoize(() -> Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
}
