// Stand-in for GMS measurement's DMA consent settings (not served): the stored text and the source
// that set it.
package app.async;

public class DmaConsentSettings {
    /** Source of the setting; 100 (unset) when nothing was stored. */
    public final int source;
    public final String encoded;

    public DmaConsentSettings(int source, String encoded) {
        this.source = source;
        this.encoded = encoded;
    }

    /** Reads "source;rest" as stored; null or unreadable text gives the unset settings. */
    public static DmaConsentSettings parse(String encoded) {
        if (encoded != null) {
            int end = encoded.indexOf(';');
            try {
                return new DmaConsentSettings(Integer.parseInt(end < 0 ? encoded : encoded.substring(0, end)), encoded);
            } catch (NumberFormatException e) {
                // unreadable: unset
            }
        }
        return new DmaConsentSettings(100, null);
    }
}
