// Stand-in for Google measurement (not served): supplies the current value of one configuration
// flag, under the name the app's merged class implements.
package H5;

public interface m_2 {
    Object a_6();
}
