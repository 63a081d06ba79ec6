// Stand-in for the consent SDK's ConsentInformation.OnConsentInfoUpdateSuccessListener.
package t6;

public interface c_2 {

    void a();
}
