package host;

/**
 * navigation.ConfirmExitHandler under the name the alarm editor implements.
 */
public interface ConfirmExitHandler extends navigation.ConfirmExitHandler {
}
