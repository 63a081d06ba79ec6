// Stand-in for the Play services Task.
package q6;

import android.app.Activity;

public abstract class g {

    public abstract boolean i();

    public abstract Object g();

    public abstract g j(Activity activity, c_2 listener);

    public abstract g k(c_2 listener);
}
