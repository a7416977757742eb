// Stand-in for Google Mobile Ads (not served): the SDK's default list of request settings.
package app.config;

import java.util.ArrayList;

public final class AdDefaults {
    public static final ArrayList items = new ArrayList();
}
