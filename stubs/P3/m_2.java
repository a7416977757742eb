// Stand-in for the UMP consent SDK (not served): loads a consent form into its web view. The
// stand-in has no form page, so loading always fails.
package P3;

import com.google.android.gms.internal.consent_sdk.zzg;

public final class m_2 {
    public final s_2 form;

    m_2(s_2 form) {
        this.form = form;
    }

    public void b(H.f_2 onLoaded, E1.b_2 onFailed) {
        onFailed.k(new zzg("No available form can be built.", 3).a());
    }
}
