/*
 * Contract for code that takes a stack trace array and returns a filtered array of its elements.
 */
package stack.trace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
