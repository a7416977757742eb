// Stand-in for Firebase data transport's Priority (not served).
package app.event;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
