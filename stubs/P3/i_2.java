// Stand-in for the UMP consent SDK (not served): the builder of a consent form's components.
package P3;

public final class i_2 {
    private s_2 form;
    /** Provides the form's loader (m_2). */
    public Object x;

    public i_2 a(s_2 form) {
        this.form = form;
        return this;
    }

    public i_2 b() {
        x = new A3.w_2(new m_2(form));
        return this;
    }
}
