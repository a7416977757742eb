// Stand-in for Firebase common's LibraryVersion (not served): a library name and its version.
package useragent;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }
}
