// Stand-in for the consent SDK's main-thread check.
package f6;

public final class v_2 {

    public static void a() {
    }
}
