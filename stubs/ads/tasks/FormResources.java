// Stand-in for the UMP consent SDK (not served): the resources of a consent form page.
package ads.tasks;

public final class FormResources {
}
