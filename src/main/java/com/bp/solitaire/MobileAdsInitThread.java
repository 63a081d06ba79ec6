/*
 * Sets up the ads SDK off the UI thread. It first swaps a new request configuration into the
 * shared ads client under the client's lock, then starts Mobile Ads initialization. When
 * initialization completes, the listener sets AdsReady, sends a banner request to the activity's
 * ad view if there is one, and logs each adapter's name, description and latency.
 */
package com.bp.solitaire;

import android.os.RemoteException;
import android.util.Log;

import b3.f_2;
import b3.j_2;
import b3.o_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.internal.client.zzfv;

import f2.l_2;

import h3.c_2;

import j3.c2_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import n3.i_2;

class MobileAdsInitThread extends Thread {
   final GameActivity gameActivity;

   public MobileAdsInitThread(GameActivity activity) {
      this.gameActivity = activity;
   }

   @Override
   public void run() {
      ArrayList testDevices = new ArrayList<>();
      o_2 configuration = new o_2(0, "MA", testDevices);
      c2_2 adsClient = c2_2.e();
      Object lock = adsClient.e;
      // Holding the lock keeps the swap and the push atomic. The new configuration is pushed
      // remotely only when adsClient.f is non-null and the previous configuration's a field is
      // nonzero; otherwise it is only stored.
      synchronized (lock) {
         o_2 previous = adsClient.g;
         adsClient.g = configuration;
         if (adsClient.f != null) {
            if (previous.a != 0) {
               try {
                  adsClient.f.I0(new zzfv(configuration));
               } catch (RemoteException e) {
                  i_2.g("Unable to set request configuration parcel.", e);
               }
            }
         }
      }

      MobileAds.a(this.gameActivity, new c_2() {
         @Override
         public void onInitializationComplete(h3.b_2 initializationStatus) {
            // The adapter map is read first but logged only after the banner request is sent.
            Map adapters = initializationStatus.b();
            gameActivity.AdsReady = Boolean.TRUE;
            if (GameActivity.getAdView(gameActivity) != null) {
               j_2 adView = GameActivity.getAdView(gameActivity);
               l_2 requestBuilder = new l_2(6);
               // No banner request is made if the ad view has not been created yet.
               adView.b(new f_2(requestBuilder));
            }

            for (String adapterName : (Set<String>)adapters.keySet()) {
               h3.a_2 adapterStatus = (h3.a_2)adapters.get(adapterName);
               Log.d("XYZ", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.a())));
            }
         }
      });
      MobileAds.b();
   }
}
