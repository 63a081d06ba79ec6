// Stand-in for the consent SDK's lazy (double-check) instance provider.
package f6;

public class i0_2 {

    private final Object value;

    public i0_2(Object value) {
        this.value = value;
    }

    public static i0_2 b(Object value) {
        return new i0_2(value);
    }

    public Object a_4() {
        return value;
    }
}
