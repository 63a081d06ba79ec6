// Stand-in for the consent SDK's consent-form factory.
package f6;

public final class c_2 {

    public b_2 a;
}
