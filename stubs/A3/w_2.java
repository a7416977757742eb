// Stand-in for the UMP consent SDK (not served): a provider of one of its components.
package A3;

public final class w_2 {
    private final Object value;

    public w_2(Object value) {
        this.value = value;
    }

    public Object a_6() {
        return value;
    }
}
