// Stand-in for AppCompat's AppCompatActivity: the plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class o_2 extends Activity {

    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();

    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    /**
     * Drops the listener, which AndroidX ComponentActivity would invoke.
     */
    public void addOnContextAvailableListener(n_2 listener) {
    }

    public static class SavedStateRegistry {

        public void c(String key, m_2 provider) {
        }
    }
}
