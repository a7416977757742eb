// Stand-in for the UMP consent SDK (not served): OnConsentInfoUpdateSuccessListener.
package G4;

public interface d_2 {
    void a();
}
