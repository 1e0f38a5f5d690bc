/*
 * Sizes and loads a NativeExpressAdView once its parent has been laid out, so that the ad fills
 * the parent's inner width. The listener is registered on the parent's view tree. When it fires,
 * it detaches itself, turns the parent's padded width into dp, and sets the size and unit id. It
 * then attaches an event listener that reports each ad event to Firebase Analytics, puts the ad
 * view into the parent, and requests an ad. All five fields are fixed at construction.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.notify.Logger;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final int adHeight;
    public final String adUnitId;
    public final View adParent;
    public final NativeExpressAdView adView;

    public AdLayoutListener(View adParent, Context context, int adHeight, NativeExpressAdView adView,
                     String adUnitId) {
        this.adParent = adParent;
        this.context = context;
        this.adHeight = adHeight;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the body run only once. Later layout passes would otherwise
        // add the same view again and start another request.
        adParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        View parentView = adParent;
        // The width is known only after layout, which is why this work waits for the callback. For
        // example, 1080 px wide with 32 px padding on each side gives 1016 px; at density 2.625
        // that is 387.04, truncated to 387 dp.
        int adWidthPx = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
        int adWidthDp = (int)(adWidthPx / context.getResources().getDisplayMetrics().density);
        Logger.info("adWidthPx=" + adWidthPx, "adWidthDp=" + adWidthDp);
        AdSize adSize = new AdSize(adWidthDp, adHeight);

        // Size and unit id are both set here, before loadAd below, because the view needs them
        // before its first request.
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                Logger.debug("AdListener", "onAdOpened");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdOpen";
                firebaseAnalytics.logEvent(event, null);
            }
            @Override
            public void onAdClosed() {
                Logger.debug("AdListener", "onAdClosed");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdClose";
                firebaseAnalytics.logEvent(event, null);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.debug("AdListener", "onAdFailedToLoad=" + errorCode);

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                // The error code is folded into the event name, so code 3 is logged as AdFail_3.
                String event = "AdFail_" + errorCode;
                firebaseAnalytics.logEvent(event, null);
            }
            @Override
            public void onAdLeftApplication() {
                Logger.debug("AdListener", "onAdLeftApplication");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdLeftApp";
                firebaseAnalytics.logEvent(event, null);
            }
            @Override
            public void onAdLoaded() {
                Logger.debug("AdListener", "onAdLoaded");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdLoad";
                firebaseAnalytics.logEvent(event, null);
            }
        });

        View adParent = this.adParent;
        NativeExpressAdView adView = this.adView;
        // A parent of any other type leaves the ad view unattached, but the request below still
        // runs.
        if (adParent instanceof CardView) {
            ((CardView)adParent).addView(adView);
        }
        else if (adParent instanceof LinearLayout) {
            ((LinearLayout)adParent).addView(adView);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

}
