// Stand-in for GMS measurement's telemetry failure listener (not served): a failed send still
// counts as the last report time.
package app.async;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReportListener implements OnFailureListener {
    public ApiUsageReporter reporter;
    public long reportTime;

    @Override
    public void onFailure(Exception exception) {
        reporter.lastCallTime.set(reportTime);
    }
}
