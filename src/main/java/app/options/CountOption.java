/*
 * Maps the stored album image option to its label. Any value other than 1 or 2, including negative
 * or unknown ones, gets the never label.
 */
package app.options;

import idu.com.radio.radyoturk.R;

/**
 * Labels of the album image option ("showAlbumImages"): 0 never, 1 only over Wi-Fi, 2 always.
 */
public final class CountOption {

    public static int labelRes(int value) {
        switch (value) {
            case 1:
                return R.string.album_images_wifi_only;
            case 2:
                return R.string.album_images_always;
            default:
                return R.string.never;
        }
    }
}
