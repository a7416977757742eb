// Stand-in for Firebase datatransport (not served): EventStoreConfig.
package V1;

public final class e_2 {
    /** The default configuration. */
    public static final e_2 a = new e_2(10L * 1024 * 1024);

    /** Largest size of the store in bytes. */
    public final long b;

    e_2(long maxStorageSizeBytes) {
        this.b = maxStorageSizeBytes;
    }
}
