/*
 * Declares an abstract source whose subclasses supply a Throwable on request.
 */
package errors;

public abstract class ThrowableSource
{
    public abstract Throwable getThrowable();
}
