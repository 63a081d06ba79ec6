// Stand-in for the consent SDK's FormError.
package t6;

public final class b_2 {

    public final int a;
    public final String b;

    public b_2(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }
}
