/*
 * Holds a list of vendor ids and tests single characters of a TCF bit string.
 */
package tcf;

import java.util.List;

/**
 * The IAB TCF vendors whose consent the app's ads need, and the reading of TCF bit strings.
 */
public final class ConsentConfig {
    /** TCF vendor ids (1-based). */
    public final List<Integer> vendorIds;

    public ConsentConfig(List<Integer> vendorIds) {
        this.vendorIds = vendorIds;
    }

    /** Whether the TCF string of '0'/'1' characters has '1' at the index; false past its end. */
    public static boolean hasBit(String bits, int index) {
        // "0110" at index 1 gives true and at 4 gives false; null or a negative index gives false.
        return bits != null && index >= 0 && index < bits.length() && bits.charAt(index) == '1';
    }
}
