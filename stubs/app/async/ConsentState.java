// Stand-in for GMS measurement's consent state (not served).
package app.async;

public class ConsentState {
}
