/*
 * Runnable that passes a stored int to one of two targets. Kind 0 calls onConnectionSuspended with
 * it on a zabq, and any other kind calls B0.k0 with it on an i_2.
 */
package app.ads;

public final class DeferredCall implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    /**
     * Arguments come in the order value, kind, target.
     */
    public DeferredCall(int value, int kind, Object obj) {
        this.kind = kind;
        target = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((com.google.android.gms.common.api.internal.zabq) target).onConnectionSuspended(value);
                break;
            default:
                com.google.android.material.datepicker.i_2 picker = (com.google.android.material.datepicker.i_2) target;
                picker.B0.k0(value);
                break;
        }
    }
}
