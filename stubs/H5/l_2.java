// Stand-in for a Google Play services internal (not served): an empty holder the SDK fills later.
package H5;

public final class l_2<T> {
}
