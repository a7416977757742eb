/*
 * Exception with no resource id, so getDisplayMessage falls back to getMessage.
 */
package idu.com.radio.radyoturk.exception;

public class SuccessException extends BaseCustomException {
    @Override
    public final Integer getMessageResId() {
        return null;
    }
}
