// Stand-in for the Mobile Ads client singleton: no remote settings manager.
package j3;

import android.os.RemoteException;

import b3.o_2;

import com.google.android.gms.ads.internal.client.zzfv;

public final class c2_2 {

    private static final c2_2 instance = new c2_2();

    public final Object e = new Object();
    public SettingManager f;
    public o_2 g;

    public static c2_2 e() {
        return instance;
    }

    public interface SettingManager {

        void I0(zzfv configuration) throws RemoteException;
    }
}
