// Stand-in for the consent SDK's ConsentInformation.OnConsentInfoUpdateFailureListener.
package t6;

public interface d_2 {

    void b(b_2 formError);
}
