// Stand-in for Firebase datatransport (not served): GlobalMetrics.
package R1;

public final class b_2 {
    public final e_2 storageMetrics;

    public b_2(e_2 storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
