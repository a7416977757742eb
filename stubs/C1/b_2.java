// Stand-in for Google Play Billing (not served): PendingPurchasesParams (pending one-time
// purchases enabled). The int is the kind of the library's merged class and selects nothing here.
package C1;

public final class b_2 {
    public b_2(int kind) {
    }
}
