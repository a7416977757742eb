// Stand-in for Firebase data transport (not served): store work run inside a critical section.
package storage;

public interface StorageWork {
    Object perform();
}
