/*
 * Application entry point that enables multidex class loading as soon as the base context is
 * attached, before any other app code runs.
 */
package app.ads.dialog;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class AdApplication extends MultiDexApplication {

    public long launchTime = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
