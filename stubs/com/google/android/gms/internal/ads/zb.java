// Stand-in for Google Mobile Ads (not served): the settings choosing where MobileAds initializes.
package com.google.android.gms.internal.ads;

public final class zb {
    /** Initialize on the background executor. */
    public static final Setting a = new Setting(Boolean.FALSE);
    /** Initialize on the secondary executor. */
    public static final Setting b = new Setting(Boolean.FALSE);

    public static final class Setting {
        private final Object value;

        Setting(Object value) {
            this.value = value;
        }

        public Object d() {
            return value;
        }
    }
}
