/*
 * Adds nothing to its superclass: the constructor passes kind and target straight up.
 */
package app.dialogs;

/**
 * selection.AlarmTypeSelectListener under the name the settings dialogs use.
 */
public final class AlarmTypeSelectListener extends selection.AlarmTypeSelectListener {

    public AlarmTypeSelectListener(int kind, Object target) {
        super(kind, target);
    }
}
