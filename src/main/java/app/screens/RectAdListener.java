package app.screens;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Success and failure both advance by 8, so one failed ad does not stop the rest. The chain ends
 * once the index passes the end of the list.
 */
public class RectAdListener extends AdListener {
    public final NewAppActivity activity;
    public final int index;

    public RectAdListener(NewAppActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onAdLoaded() {
        // The previous Rect ad loaded successfully, call this method again to
        // load the next Rect ad in the items list.
        NewAppActivity.loadAdAt(activity, index + 8);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The previous Rect ad failed to load. Call this method again to load
        // the next Rect ad in the items list.
        Log.e("MainActivity", "The previous RectAdView failed to load. Attempting to"
                + " load the next RectAdView in the items list.");
        NewAppActivity.loadAdAt(activity, index + 8);
    }
}
