/*
 * A fixed array of integer ids, exposed in a set order through one public static field.
 */
package app.resids;

public final class AttrIds {
    public static final int[] attrIds = new int[] {
        2130968661, 2130968742, 2130968744, 2130968750, 2130968751, 2130968752, 2130968928, 2130968931, 2130969161, 2130969163, 2130969168, 2130969170, 2130969313, 2130969315, 2130969418, 2130969419, 2130969420
    };
}
