/*
 * Cache from long keys to weakly held values, backed by one LongSparseTable guarded by a single
 * ReentrantLock. get, put, remove and getValue take the lock themselves. peek and store touch the
 * table without it and rely on the caller holding lock() until unlock(). Values are kept only
 * through WeakReferences, so a lookup can return null for a key that is still in the table.
 */
package app.cache;

import app.collections.LongSparseTable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakValueCache<T> implements Cache {
    public final LongSparseTable<Reference<T>> table;
    public final ReentrantLock tableLock;

    /**
     * Starts with 16 buckets and a threshold of 21, set directly on the table's fields.
     */
    public WeakValueCache() {
        LongSparseTable<Reference<T>> initialTable = new LongSparseTable<>();
        initialTable.bucketCount = 16;
        initialTable.threshold = 21;
        initialTable.buckets = new LongSparseTable.Entry[16];
        this.table = initialTable;
        this.tableLock = new ReentrantLock();
    }

    public final T getValue(long key) {
        ReentrantLock lock = this.tableLock;
        lock.lock();
        Reference<T> ref = null;
        try {
            ref = this.table.get(key);
        }
        finally {
            lock.unlock();
        }
        // Dereferenced after unlocking; a cleared reference reads as null, the same as a missing
        // key.
        return ref != null ? ref.get() : null;
    }

    @Override
    public final Object get(Object key) {
        return this.getValue(((Long)key).longValue());
    }

    @Override
    public final void lock() {
        this.tableLock.lock();
    }

    @Override
    public final void remove(Object key) {
        ReentrantLock lock = this.tableLock;
        lock.lock();
        try {
            LongSparseTable<Reference<T>> locTable = this.table;
            long k = ((Long)key).longValue();
            // Folds the 64-bit key into 32 bits by XORing its two halves, then clears the sign bit
            // before the modulo. Key 0x100000002 gives 1 ^ 2 = 3, which is bucket 3 of 16.
            int hash = (((int)(k >> 32))) ^ (((int)k));
            int index = (hash & 0x7FFFFFFF) % locTable.bucketCount;
            LongSparseTable.Entry first = locTable.buckets[index];
            LongSparseTable.Entry prev = null;
            // Unlink the matching entry from its bucket chain
            while(first != null) {
                LongSparseTable.Entry next = first.next;
                if(first.key == k) {
                    if(prev == null) {
                        locTable.buckets[index] = next;
                    }
                    else {
                        prev.next = next;
                    }

                    // Only the first matching entry is unlinked and size drops by one; a key that
                    // is not found changes nothing.
                    locTable.size--;
                    return;
                }

                prev = first;
                first = next;
            }
        }
        finally {
            lock.unlock();
        }
    }

    @Override
    public final void unlock() {
        this.tableLock.unlock();
    }

    @Override
    public final Object peek(Object key) {
        Reference<T> ref = this.table.get(((Long)key).longValue());
        return ref != null ? ref.get() : null;
    }

    @Override
    public final void resize(int size) {
        // Asks for five thirds of the requested count, rounded down by integer division; for
        // example, 12 becomes 20.
        int newSize = size * 5 / 3;
        this.table.resize(newSize);
    }

    @Override
    public final void store(Object key, Object value) {
        long k = ((Long)key).longValue();
        WeakReference weakValue = new WeakReference<>(value);
        this.table.put(k, weakValue);
    }

    @Override
    public final void put(Object key, Object value) {
        this.storeValue(((Long)key).longValue(), ((T)value));
    }

    public final void storeValue(long key, T value) {
        ReentrantLock lock = this.tableLock;
        lock.lock();
        try {
            WeakReference<T> ref = new WeakReference<>(value);
            this.table.put(key, ref);
        }
        finally {
            lock.unlock();
        }
    }
}
