// Stand-in for the consent SDK's consent-form holder: no form is loaded.
package f6;

import java.util.concurrent.atomic.AtomicReference;

public final class i_2 {

    public i0_2 a;
    public final AtomicReference b = new AtomicReference();
}
