/*
 * Ends the whole process with exit status 0 when run.
 */
package app.settings;

public final class ExitRunnable implements Runnable {

    public ExitRunnable() {

    }

    @Override
    public final void run() {
        System.exit(0);
    }
}
