// Stand-in for Firebase data transport's WorkInitializer (not served), under the name
// TaskRunnable uses: the guard its scheduling runs under. app.sources.ItemSource is the same
// initializer under the name CallbackAdapter uses, and extends this.
package U1;

import app.adload.AdHolder;

public class o_2 {
    public final AdHolder d = new AdHolder();
}
