// Stand-in for Google Mobile Ads (not served): a job the SDK runs on its executor.
package jobs;

public interface Runner {
    void execute();
}
