/*
 * Adds nothing: the constructor passes kind and target straight to
 * selection.AlarmTypeSelectListener.
 */
package dialogs;

/**
 * selection.AlarmTypeSelectListener under the name the ringing-alarm screen uses.
 */
public final class AlarmTypeSelectListener extends selection.AlarmTypeSelectListener {

    public AlarmTypeSelectListener(int kind, Object target) {
        super(kind, target);
    }
}
