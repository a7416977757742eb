// Stand-in for the UMP consent SDK (not served): provides the consent form built from its
// resources.
package app.ads;

import ads.tasks.ConsentForm;
import ads.tasks.FormResources;

public final class FormBuilder {
    private final FormResources resources;

    public FormBuilder(FormResources resources) {
        this.resources = resources;
    }

    public ConsentForm get() {
        return new ConsentForm(resources);
    }
}
