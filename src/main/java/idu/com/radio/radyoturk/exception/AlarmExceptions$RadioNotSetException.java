package idu.com.radio.radyoturk.exception;

/**
 * getDisplayMessage shows the string resource. The literal is used when no Context is in play.
 */
public class AlarmExceptions$RadioNotSetException extends BaseCustomException {
    @Override
    public final Integer getMessageResId() {
        return 2131951720;
    }

    @Override
    public final String getMessage() {
        return "Please select a station.";
    }
}
