// Stand-in for Firebase components (not served): a component provider.
package q5;

public interface b_2 {
    Object get();
}
