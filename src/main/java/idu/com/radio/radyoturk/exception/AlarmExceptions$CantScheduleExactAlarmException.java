package idu.com.radio.radyoturk.exception;

/**
 * Has neither a resource id nor a message, so getDisplayMessage returns null for it.
 */
public class AlarmExceptions$CantScheduleExactAlarmException extends BaseCustomException {
    @Override
    public final Integer getMessageResId() {
        return null;
    }

    @Override
    public final String getMessage() {
        return null;
    }
}
