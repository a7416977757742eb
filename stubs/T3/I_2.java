// Stand-in for a Google Play services internal (not served): a factory the SDK asks for a new
// object.
package T3;

public interface I_2 {
    Object s();
}
