package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import c.b.b.b.a.c_2;
import c.b.b.b.a.e_2;
import c.b.b.b.a.f_2;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.notify.Logger;

import c.a.a.a.a_2;

/**
 * Sizes, configures and loads a native express ad once its parent has been laid out and has a real
 * width.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Context context;
    public final int adWidth;
    public final String adUnitId;
    public final View adParent;
    public final NativeExpressAdView adView;

    public AdLayoutListener(View adParent, Context context, int adWidth, NativeExpressAdView adView,
                     String adUnitId) {
        this.adParent = adParent;
        this.context = context;
        this.adWidth = adWidth;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so this runs once per registration; otherwise every later layout pass
        // would add and load the ad again.
        adParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        View parentView = adParent;
        // Usable width excludes padding. Example: 1080px wide with 16px padding each side at
        // density 3.0 gives 1048px, then 349dp after truncation.
        int abWidthPx = parentView.getWidth() - parentView.getPaddingLeft() - parentView.getPaddingRight();
        int adWidthDp = (int)(abWidthPx / context.getResources().getDisplayMetrics().density);
        Logger.info(a_2.c("adWidthPx=", abWidthPx), a_2.c("adWidthDp=", adWidthDp));
        f_2 adSize = new f_2(adWidthDp, adWidth);

        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);

        // Each callback logs and forwards a fixed event name to analytics.
        adView.setAdListener(new c_2() {
            @Override
            public void C() {
                Logger.debug("AdListener", "onAdOpened");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdOpen";
                a_2.n(firebaseAnalytics, event);
            }
            @Override
            public void d() {
                Logger.debug("AdListener", "onAdClosed");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdClose";
                a_2.n(firebaseAnalytics, event);
            }
            @Override
            public void q(int errorCode) {
                Logger.debug("AdListener", a_2.c("onAdFailedToLoad=", errorCode));

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                // The error code is part of the event name, e.g. code 3 gives "AdFail_3".
                String event = a_2.c("AdFail_", errorCode);
                a_2.n(firebaseAnalytics, event);
            }
            @Override
            public void v() {
                Logger.debug("AdListener", "onAdLeftApplication");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdLeftApp";
                a_2.n(firebaseAnalytics, event);
            }
            @Override
            public void x() {
                Logger.debug("AdListener", "onAdLoaded");

                //FIREBASE
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                String event = "AdLoad";
                a_2.n(firebaseAnalytics, event);
            }
        });

        View adParent = this.adParent;
        NativeExpressAdView adView = this.adView;
        // The view is attached only for CardView or LinearLayout parents; for any other parent the
        // request below still runs without the view being added.
        if (adParent instanceof CardView) {
            ((CardView)adParent).addView(adView);
        }
        else if (adParent instanceof LinearLayout) {
            ((LinearLayout)adParent).addView(adView);
        }

        // The request is sent only after size, unit id and listener are set.
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.b(adRequest);
    }

}
