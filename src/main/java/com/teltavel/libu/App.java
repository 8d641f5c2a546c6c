/*
 * Application entry that stores itself in a static context field, then starts the request manager
 * and the CIA SDK with credentials from string resources.
 */
package com.teltavel.libu;

import android.app.Application;
import android.content.Context;

import com.teltavel.libu.http.RequestManager;

import cn.alrilia.sdk.CIAService;

public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before both inits, so App.context is already set when either of them runs.
        context = this;
        RequestManager.init(this);
        CIAService.init(this, getString(R.string.cia_app_id), getString(R.string.cia_app_secret));
    }
}
