package com.bp.solitaire;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Locale;

import x6.f_2;

/**
 * Registers itself for activity callbacks in onCreate and unregisters in onTerminate, so
 * onActivityCreated sees every activity in between.
 */
public class GameApplication extends Application implements Application.ActivityLifecycleCallbacks {

	public Boolean MuteSoundbyApp = false;
	private WebView webView = null;

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Only for AdActivity on API above 24: one WebView is built when the first such activity
		// starts and kept until onTerminate, on the application context so that activity can be
		// freed. Later ad activities find it non-null, and any exception is dropped.
		if (activity.getLocalClassName().equalsIgnoreCase("com.google.android.gms.ads.AdActivity") && Build.VERSION.SDK_INT > 24) {
			try {
				if (webView == null) {
					webView = new WebView(activity.getApplicationContext());
				}
			} catch (Exception ignored) {
			}
		}
	}
	@Override public void onActivityDestroyed(Activity activity) {}
	@Override public void onActivityPaused(Activity activity) {}
	@Override public void onActivityResumed(Activity activity) {}
	@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
	@Override public void onActivityStarted(Activity activity) {}
	@Override public void onActivityStopped(Activity activity) {}

	@Override
	public void attachBaseContext(Context base) {
		// Must run before the instance() calls below, which return the singleton made here. It
		// takes base because this Application has no context of its own until
		// super.attachBaseContext.
		SharedPref.instance(base);
		// Load saved language.
		GameActivity.locale = SharedPref.instance().getValue("locale", -1);
		GameActivity.CurrentGameIndex = SharedPref.instance().getValue("game_index", 0);
		GameActivity.ConnectOnStart = SharedPref.instance().getValue("ConnectOnStart", false);
		Configuration config = base.getResources().getConfiguration();
		Locale locale;
		if (GameActivity.locale == -1) {
			// No saved language: fall back to the first entry.
			locale = new Locale(GameActivity.locale_code[0]);
		} else {
			// A saved index other than -1 must lie inside locale_code, or startup throws here.
			locale = new Locale(GameActivity.locale_code[GameActivity.locale]);
		}
		config.setLocale(locale);
		config.setLayoutDirection(locale);
		// The chosen locale and its layout direction go into the context handed to super, so app
		// resources resolve in that language.
		super.attachBaseContext(base.createConfigurationContext(config));
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
		this.getApplicationContext();
		ArrayList instances;
		// l is copied while holding k; f runs only when that copy is empty.
		synchronized (f_2.k) {
			instances = new ArrayList<>(f_2.l.values());
		}
		// Initialize only when no instance exists yet.
		if (instances.isEmpty()) {
			f_2.f(this.getApplicationContext());
		}
	}
	/**
	 * Mutes only when music volume is above zero, and records it so _unmuteSound undoes only a
	 * mute made here.
	 */
	private void _muteSound() {
		AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (amanager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)   //if api version 23 or higher then execute the code
			{
				amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
			} else {
				amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
			}
			MuteSoundbyApp = true;
		}
	}
	private void _unmuteSound() {
		// A mute not set by _muteSound is left as it is.
		if (!MuteSoundbyApp) {
			return;
		}
		AudioManager amanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)   //if api version 23 or higher then execute the code
		{
			amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
		} else {
			amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
		MuteSoundbyApp = false;
	}

	@Override
	public void onTerminate() {
		webView = null;
		unregisterActivityLifecycleCallbacks(this);
		super.onTerminate();
	}
}
