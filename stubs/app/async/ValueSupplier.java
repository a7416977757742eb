// Stand-in for Google measurement (not served): supplies the current value of one
// configuration flag.
package app.async;

public interface ValueSupplier {
    Object getLocalValue();
}
