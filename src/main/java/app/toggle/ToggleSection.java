/*
 * Each Row keeps the SwitchCompat that a tap on its row flips, and that reference is fixed once
 * the row is built.
 */
package app.toggle;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings section of switch rows; a tap anywhere on a row flips its switch.
 */
public final class ToggleSection {

    /** One row: the switch a tap on the row flips. */
    public static final class Row {
        public final SwitchCompat switchView;

        public Row(SwitchCompat switchView) {
            this.switchView = switchView;
        }
    }
}
