package actions;

/**
 * What a confirm dialog runs when it is answered with its negative button.
 */
public interface CancelAction extends Runnable {
}
