// Stand-in for Guava's cache reloading callable (the obfuscated name a cache-reload task is made from): loads a key's new value.
package com.google.common.cache;

import java.util.concurrent.Callable;

public final class CacheLoader$a$a<K, V> implements Callable<V> {
    public final CacheLoader<K, V> loader;
    public final K key;
    public final V oldValue;

    public CacheLoader$a$a(CacheLoader<K, V> loader, K key, V oldValue) {
        this.loader = loader;
        this.key = key;
        this.oldValue = oldValue;
    }

    @Override
    public V call() throws Exception {
        return loader.reload(key, oldValue).get();
    }
}
