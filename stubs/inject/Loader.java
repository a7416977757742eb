// Stand-in for the UMP consent SDK (not served): the provider of its form factory.
package inject;

import ads.tasks.FormFactory;

public final class Loader {
    private final FormFactory factory = new FormFactory();

    public FormFactory get() {
        return factory;
    }
}
