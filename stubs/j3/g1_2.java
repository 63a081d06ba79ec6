// Stand-in for the Play services internal logger.
package j3;

import java.util.Locale;

/**
 * d writes nothing to the log.
 */
public final class g1_2 {

    public final String t;

    public g1_2(String tag) {
        this.t = tag;
    }

    public static String f(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void d(String format, Object[] args) {
    }
}
