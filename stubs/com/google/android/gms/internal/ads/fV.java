// Stand-in for Google Mobile Ads (not served): the analytics collector of the SDK's bundled
// player. The stand-in plays nothing, so it collects nothing.
package com.google.android.gms.internal.ads;

public final class fV {
    public final Period A = new Period();

    public static final class Period {
        /** The playing period's id. */
        public Object e;
    }

    /** The event time for the period. */
    public Object w(Object periodId) {
        return periodId;
    }

    /** Sends an event to the collector's listeners; it has none. */
    public void v(Object eventTime, int eventId, rv event) {
    }

    /** A load event of a media period of a window; nothing collects it. */
    public void p(Integer windowIndex, fX mediaPeriodId, WW loadEventInfo, cX mediaLoadData) {
    }
}
