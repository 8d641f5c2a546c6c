/*
 * A singleton that reads and writes strings in the "libu" SharedPreferences file of App.context.
 * Every call fetches the preferences again, and putString commits synchronously and returns
 * whether the write succeeded.
 */
package com.teltavel.libu.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.teltavel.libu.App;

public class PrefsStore {
	private static PrefsStore instance = new PrefsStore();
	
	private PrefsStore() {
		
	}
	
	public static PrefsStore getInstance() {
		return instance;
	}
	
	public String getString(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}
	
	public boolean putString(String key, String value) {
		return getEditor().putString(key, value).commit();
	}

	private SharedPreferences getPrefs() {
		int MODE;
        // MODE_MULTI_PROCESS exists only from Honeycomb onward, so older versions open the file in
        // private mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            MODE = Context.MODE_PRIVATE;
        } else {
            MODE = Context.MODE_MULTI_PROCESS;
        }
        return App.context.getSharedPreferences("libu", MODE);
	}
	
	private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
	}
	
}
