/*
 * Runnable that dispatches on a kind number: kind 2 casts the target to RequestClient and calls
 * execute with two nulls, and other kinds do nothing.
 */
package helpers;

import permissions.RequestClient;

/**
 * Action run after a permission rationale was confirmed. Kind 2 asks for the notification
 * permission of its RequestClient.
 */
public final class PermissionRequestAction implements Runnable {
    public final int kind;
    public final Object target;

    public PermissionRequestAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((RequestClient) target).execute(null, null);
        }
    }
}
