// Stand-in for Google Mobile Ads (not served): a loaded value waiting to be delivered.
package loaders;

public abstract class LoaderParams {
    public Object value;

    public abstract void deliver(Object value);
}
