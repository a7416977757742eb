/*
 * Keyed value cache contract; lock and unlock let a caller hold the lock across several calls.
 */
package app.cache;

public interface Cache<K, T> {
    void resize(int size);

    void lock();

    void put(K key, T value);

    void remove(K key);

    void unlock();

    T get(K key);

    T peek(K key);

    void store(K key, T value);
}
