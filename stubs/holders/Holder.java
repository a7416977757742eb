// Stand-in for Google Mobile Ads (not served): a holder of one value.
package holders;

public final class Holder {
    public Object value;
}
