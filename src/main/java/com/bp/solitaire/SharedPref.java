/*
 * Keeps one process-wide wrapper around the private "opt_dat" preference store and a single editor
 * taken from it. Each typed setter writes through that shared editor and applies asynchronously,
 * and each getter returns the stored value or the caller's default.
 */
package com.bp.solitaire;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
	static SharedPref _instance;
	SharedPreferences sharedPref;
	SharedPreferences.Editor sharedPrefEditor;

	Context context;

	public static SharedPref instance(Context ctx) {
		// Only the first call creates and binds the store, so any later context passed here is
		// ignored.
		if (_instance == null) {
			_instance = new SharedPref();
			_instance.configSessionUtils(ctx);
		}
		return _instance;
	}

	public void configSessionUtils(Context ctx) {
		this.context = ctx;
		sharedPref = ctx.getSharedPreferences("opt_dat", Context.MODE_PRIVATE);
		sharedPrefEditor = sharedPref.edit();
	}

	public void setValue(String key, String value) {
		sharedPrefEditor.putString(key, value);
		sharedPrefEditor.apply();
	}

	public void setValue(String key, int value) {
		sharedPrefEditor.putInt(key, value);
		sharedPrefEditor.apply();
	}

	public void setValue(String key, Boolean value) {
		sharedPrefEditor.putBoolean(key, value);
		sharedPrefEditor.apply();
	}

	public void setValue(String key, long value) {
		sharedPrefEditor.putLong(key, value);
		sharedPrefEditor.apply();
	}

	public String getValue(String key, String defValue) {
		return sharedPref.getString(key, defValue);
	}

	public int getValue(String key, int defValue) {
		return sharedPref.getInt(key, defValue);
	}

	public Boolean getValue(String key, Boolean defValue) {
		return sharedPref.getBoolean(key, defValue);
	}

	public long getValuelong(String key, long defValue) {
		return sharedPref.getLong(key, defValue);
	}

	public void removeValue(String key) {
		sharedPrefEditor.remove(key);
		sharedPrefEditor.apply();
	}

	/**
	 * Returns null until instance(Context) has run once, which GameApplication.attachBaseContext
	 * does before reading any setting.
	 */
	public static SharedPref instance() {
		return _instance;
	}
}
