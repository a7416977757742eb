// Stand-in for Firebase common's GlobalLibraryVersionRegistry (not served): the shared registry.
package useragent;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
}
