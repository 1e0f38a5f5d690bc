/*
 * Reacts to ad events for a FilterActivity. Once an ad loads, it shows the interstitial. Whether
 * the ad is skipped, fails or is closed, it opens MainScreenFilterActivity for a result.
 */
package app.overlay.ui;

import android.content.Intent;

import app.ads.dialog.MainAdActivity;

import kr.co.dortanix.neoscreenfilter.view.MainScreenFilterActivity;

public class FilterActivityListener implements MainAdActivity.AdEventListener {
    public final FilterActivity activity;
    public FilterActivityListener(FilterActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAdSkipped() {
        // Request code 355 comes back in onActivityResult, so the activity can tell this launch
        // apart from others.
        activity.startActivityForResult(
                new Intent( activity, MainScreenFilterActivity.class),
                355);
    }
    @Override
    public void onAdFailed() {
        activity.startActivityForResult(
                new Intent( activity, MainScreenFilterActivity.class),
                355);
    }
    @Override
    public void onAdClosed() {
        activity.startActivityForResult(
                new Intent( activity, MainScreenFilterActivity.class),
                355);
    }
    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
