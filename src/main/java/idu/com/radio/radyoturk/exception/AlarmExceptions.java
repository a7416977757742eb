/*
 * Groups the alarm errors. Each one overrides getMessageResId for the text the user sees and
 * getMessage for a literal text. Both overrides are final, so further subclasses cannot change
 * either.
 */
package idu.com.radio.radyoturk.exception;

/**
 * Errors raised while saving or scheduling an alarm.
 */
public final class AlarmExceptions {

    /**
     * Has neither a resource id nor a message, so getDisplayMessage returns null for it.
     */
    public static class CantScheduleExactAlarmException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            return null;
        }

        @Override
        public final String getMessage() {
            return null;
        }
    }

    /**
     * Has neither a resource id nor a message, so getDisplayMessage returns null for it.
     */
    public static class CantUseFullScreenIntentException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            return null;
        }

        @Override
        public final String getMessage() {
            return null;
        }
    }

    /**
     * getDisplayMessage shows the string resource. The literal is used when no Context is in play,
     * e.g. in logs.
     */
    public static class DateTimeInPastException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            // The number is a fixed resource id; nothing ties it to the string's name, so it must
            // change whenever the app's resources are renumbered.
            return 2131951721;
        }

        @Override
        public final String getMessage() {
            return "Please select a time in the future.";
        }
    }

    /**
     * getDisplayMessage shows the string resource. The literal is used when no Context is in play.
     */
    public static class RadioNotSetException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            // A different fixed resource id from DateTimeInPastException, paired with its own
            // literal; it must follow any renumbering of the resources in the same way.
            return 2131951720;
        }

        @Override
        public final String getMessage() {
            return "Please select a station.";
        }
    }
}
