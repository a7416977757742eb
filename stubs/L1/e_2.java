// Stand-in for Firebase data transport's Priority (not served).
package L1;

public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
