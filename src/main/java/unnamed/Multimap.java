package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A {@code Multimap} is a map of keys to an associated collection of values
 */
public interface Multimap<K, V> {
    /**
     * Store a key value pair in Multimap
     *
     * @param key   TKey
     * @param value TValue
     * @return true if key value pair is added successfully
     */
    boolean put(K key, V value);

    /**
     * Adds zero or more values
     *
     * @param key    Key to add values to
     * @param values Values to add
     * @return true if values were added, otherwise false
     */
    boolean putAll(K key, Iterable<? extends V> values);

    /**
     * Remove a key value pair from Multimap
     *
     * @param key Key to remove
     * @param value Value to remove
     * @return true if key value pair is removed successfully
     */
    boolean remove(Object key, Object value);

    /**
     * Returns the value associated with the key
     *
     * @return a collection view of the values associated with a key
     */
    Collection<V> get(K key);

    /**
     * Removes all values associated with a key
     *
     * @param key Key to remove
     * @return a collection viewing the values that were removed
     */
    Collection<V> removeAll(Object key);

    /**
     * Removes all values from a multimap
     */
    void clear();

    /**
     * Returns the keys in Multimap
     *
     * @return a set view of the keys contained in this multimap
     */
    Set<K> keySet();

    /**
     * Returns a collection of list of values in Multimap
     *
     * @return a collection view of the values contained in this multimap
     */
    Collection<V> values();

    /**
     * Returns the key value pairs in Multimap
     *
     * @return a collection of the key-value pairs contained in this multimap
     */
    Collection<Map.Entry<K, V>> entries();

    /**
     * Returns a map of each key to the collection of values associated with it
     *
     * @return a map view of this multimap
     */
    Map<K, Collection<V>> asMap();

    /**
     * Returns true if the key exists in the Multimap, otherwise false.
     *
     * @param key the key value which is searched in Multimap
     * @return true if the key exists in the Multimap
     */
    boolean containsKey(Object key);

    /**
     * Returns true if the key value pair exists in the Multimap, otherwise false.
     */
    boolean containsEntry(Object key, Object value);

    /**
     * Returns the size of the multimap, or the number of key-value pairs in the multimap.
     */
    int size();

    /**
     * Returns true if empty
     */
    boolean isEmpty();
}
