/*
 * Groups the sync errors. Both return the same resource id and the same literal, so the message
 * cannot tell the two failures apart; only the exception class can.
 */
package idu.com.radio.radyoturk.exception;

/**
 * Errors raised while synchronising the station database with the web service.
 */
public final class SyncExceptions {

    /**
     * Shares its resource with SynchronizeFailedException, so the user sees the same text for both.
     */
    public static class DatabaseEmptyException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            // A fixed resource id like the alarm ones, shared with SynchronizeFailedException; it
            // must change with the app's string resources.
            return 2131952352;
        }

        @Override
        public final String getMessage() {
            return "The stations could not be updated!";
        }
    }

    /**
     * Shares its resource with DatabaseEmptyException, so the user sees the same text for both.
     */
    public static class SynchronizeFailedException extends BaseCustomException {
        @Override
        public final Integer getMessageResId() {
            return 2131952352;
        }

        @Override
        public final String getMessage() {
            return "The stations could not be updated!";
        }
    }
}
