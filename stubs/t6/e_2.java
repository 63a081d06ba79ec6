// Stand-in for the consent SDK's ConsentForm.OnConsentFormDismissedListener.
package t6;

public interface e_2 {

    void a(b_2 formError);
}
