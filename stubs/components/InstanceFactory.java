// Stand-in for Firebase components' ComponentFactory (not served).
package components;

public interface InstanceFactory {
    Object create(InstanceContainer container);
}
