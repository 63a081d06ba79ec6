// Stand-in for the Mobile Ads InitializationStatus: no adapters.
package h3;

import java.util.Collections;
import java.util.Map;

public final class b_2 {

    public Map<String, a_2> b() {
        return Collections.emptyMap();
    }
}
