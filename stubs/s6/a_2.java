// Stand-in for Play Core's ReviewErrorCode name tables.
package s6;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {

    public static final HashMap a = new HashMap();
    public static final Map b = new HashMap();
}
