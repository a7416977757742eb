/*
 * Joins three strings in order; a null part becomes "null".
 */
package textutil;

/**
 * Joins short texts for labels.
 */
public final class StringConcat {
    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
