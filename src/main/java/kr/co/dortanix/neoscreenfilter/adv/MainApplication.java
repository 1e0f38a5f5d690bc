/*
 * Starts MainService as soon as the application process is created, after the base ad application
 * setup in super.onCreate.
 */
package kr.co.dortanix.neoscreenfilter.adv;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.ads.dialog.AdApplication;

import kr.co.dortanix.neoscreenfilter.view.MainService;

public class MainApplication extends AdApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        final Context appContext = getApplicationContext();
        // From API 26, background service starts are restricted, so the foreground-start call is
        // used there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(appContext,  MainService.class));
        } else {
            startService(new Intent(appContext, MainService.class));
        }
    }
}
