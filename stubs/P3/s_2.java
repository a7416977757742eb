// Stand-in for the UMP consent SDK (not served): a loaded consent form.
package P3;

public final class s_2 {
}
