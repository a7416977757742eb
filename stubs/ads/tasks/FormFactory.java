// Stand-in for the UMP consent SDK (not served): builds a consent form from its resources.
package ads.tasks;

import app.ads.FormBuilder;

public final class FormFactory {
    private FormResources resources;

    public FormFactory setResources(FormResources resources) {
        this.resources = resources;
        return this;
    }

    public Built build() {
        return new Built(new FormBuilder(resources));
    }

    /** The built form component. */
    public static final class Built {
        public final FormBuilder provider;

        Built(FormBuilder provider) {
            this.provider = provider;
        }
    }
}
