package idu.com.radio.radyoturk.exception;

/**
 * getDisplayMessage shows the string resource. The literal is used when no Context is in play,
 * e.g. in logs.
 */
public class AlarmExceptions$DateTimeInPastException extends BaseCustomException {
    @Override
    public final Integer getMessageResId() {
        return 2131951721;
    }

    @Override
    public final String getMessage() {
        return "Please select a time in the future.";
    }
}
