/*
 * Spreads an object's hash code by multiplying, rotating and multiplying again in wrapping int
 * arithmetic; null and a zero hash both give 0.
 */
package hashing;

/**
 * Hash spreading for the open hash tables.
 */
public final class HashUtils {
    /** The object's hash code (0 for null) with its bits spread, as Guava's hash tables do. */
    public static int smearedHash(Object o) {
        int hashCode = o == null ? 0 : o.hashCode();
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
