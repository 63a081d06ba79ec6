/*
 * Receives the result of an interstitial ad load. On failure it clears the ad stored on the
 * activity. On success it stores the ad, reads it back and attaches an InterstitialContentCallback
 * built around this listener. Both paths end by setting the static
 * GameActivity.is_loading_interstitial flag to false.
 */
package com.bp.solitaire;

import android.os.RemoteException;
import android.util.Log;

import b3.l_2;

import com.google.android.gms.internal.ads.vj;

import j3.k0_2;
import j3.s_2;

import n3.i_2;

class InterstitialLoadCallback extends o3.b_2 {
    final GameActivity activity;

    public InterstitialLoadCallback(GameActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(l_2 error) {
        Log.d("XYZ", " interstitial onAdFailedToLoad");
        GameActivity.setInterstitialAd(this.activity, null);
        GameActivity.is_loading_interstitial = false;
    }

    @Override
    public void onAdLoaded(o3.a_2 ad) {
        Log.d("XYZ", " interstitial onAdLoaded");
        GameActivity.setInterstitialAd(this.activity, ad);
        // The callback is attached to the ad as read back through the getter, so the stored
        // instance and the callback's target are the same object.
        o3.a_2 storedAd = GameActivity.getInterstitialAd(this.activity);
        InterstitialContentCallback callback = new InterstitialContentCallback(this);
        vj interstitial = (vj) storedAd;
        // Attach the full-screen content callback through the ad's remote interface
        try {
            k0_2 remoteAd = interstitial.c;
            // If the remote field is null, no callback is attached, but the ad stays stored and
            // the flag is still cleared below.
            if (remoteAd != null) {
                remoteAd.N0(new s_2(callback));
            }
        } catch (RemoteException e) {
            // A failed remote call is only logged, so the load still counts as finished.
            i_2.k("#007 Could not call remote method.", e);
        }
        GameActivity.is_loading_interstitial = false;
    }
}
