// Stand-in for Firebase data transport's Transport (not served): sends events of one type.
package L1;

public interface h<T> {
}
