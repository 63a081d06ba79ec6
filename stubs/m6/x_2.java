// Stand-in for the consent SDK's ConsentRequestParameters.
package m6;

public final class x_2 {

    public x_2(int kind) {
    }
}
