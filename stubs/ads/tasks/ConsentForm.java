// Stand-in for the UMP consent SDK (not served): a consent form.
package ads.tasks;

public final class ConsentForm {
    public final FormResources resources;
    /** Whether the form is kept for the next show. */
    public boolean cached;

    public ConsentForm(FormResources resources) {
        this.resources = resources;
    }

    /** Loads the form: there is nothing to fetch here, so it is ready at once. */
    public void load(app.dispatch.ReferenceTask onLoaded, Object onFailure) {
        onLoaded.onConsentFormLoadSuccess(this);
    }
}
