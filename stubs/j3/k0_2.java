// Stand-in for the Mobile Ads remote ad manager interface.
package j3;

import android.os.RemoteException;

public interface k0_2 {

    void N0(s_2 callback) throws RemoteException;
}
