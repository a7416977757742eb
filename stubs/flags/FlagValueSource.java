// Stand-in for Google measurement (not served): a supplier of one configuration flag's value.
package flags;

public interface FlagValueSource {
    Object getValue();
}
