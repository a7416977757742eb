// Stand-in for Firebase Crashlytics' BuildIdMappingForArch (not served): a native library's build
// id for one architecture.
package crashreport;

public final class BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
