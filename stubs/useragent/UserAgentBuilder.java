// Stand-in for Firebase common's DefaultUserAgentPublisher (not served): the user agent is the
// "name/version" pairs of the libraries, space separated.
package useragent;

import java.util.Set;

public final class UserAgentBuilder implements platforminfo.UserAgentPublisher {
    private final Set libraryVersions;

    /**
     * registry is ignored; Firebase's publisher also appends the versions registered there, after
     * a space.
     */
    public UserAgentBuilder(Set libraryVersions, VersionRegistry registry) {
        this.libraryVersions = libraryVersions;
    }

    @Override
    public String getUserAgent() {
        StringBuilder agent = new StringBuilder();
        for (Object entry : libraryVersions) {
            LibraryVersion version = (LibraryVersion) entry;
            if (agent.length() > 0) {
                agent.append(' ');
            }
            agent.append(version.libraryName).append('/').append(version.version);
        }
        return agent.toString();
    }
}
