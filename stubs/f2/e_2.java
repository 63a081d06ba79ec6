// Stand-in for the consent SDK's form view provider.
package f2;

import androidx.appcompat.widget.v_2;

import f6.i0_2;

public final class e_2 {

    public e_2(i0_2 provider, int kind, v_2 factory) {
    }
}
