// Stand-in for the Firebase data transport runtime's JobInfoSchedulerService (not served): there
// is no transport runtime here, so a started job has no events to upload and ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    /** Read by the app's job-finished task; the stand-in keeps no job state. */
    public static int x;

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks for no retry; the runtime's own service returns true here, so a
        // stopped upload job is rescheduled.
        return false;
    }
}
