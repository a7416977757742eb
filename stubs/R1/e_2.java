// Stand-in for Firebase datatransport (not served): StorageMetrics.
package R1;

public final class e_2 {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public e_2(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
