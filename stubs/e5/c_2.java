// Stand-in for Firebase Crashlytics' ReportQueue (not served): the transport its reports go out
// through. The stand-in has none, so nothing is sent.
package e5;

import L1.h;
import a5.f0_2;

public class c_2 {
    public h<f0_2> h;
}
