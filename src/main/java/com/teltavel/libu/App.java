package com.teltavel.libu;

import android.app.Application;
import android.content.Context;

import com.teltavel.libu.http.RequestManager;

public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RequestManager.init(this);
    }
}
