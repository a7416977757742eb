package idu.com.radio.radyoturk.exception;

/**
 * Shares its resource with DatabaseEmptyException, so the user sees the same text for both.
 */
public class SyncExceptions$SynchronizeFailedException extends BaseCustomException {
    @Override
    public final Integer getMessageResId() {
        return 2131952352;
    }

    @Override
    public final String getMessage() {
        return "The stations could not be updated!";
    }
}
