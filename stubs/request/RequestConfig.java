// Stand-in for Firebase data transport (not served): the configuration of an upload request, set
// through its Builder.
package request;

public final class RequestConfig {

    public interface Builder {
        void setInitial(int logSource);

        void setCurrent(int logSource);
    }
}
