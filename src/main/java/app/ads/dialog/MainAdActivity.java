/*
 * Base activity that owns this app's ad state: top and bottom banners, one interstitial, one
 * rewarded video, an exit dialog, a review-request dialog and launch analytics. init must run
 * first, because nearly every other method reads the context, adConfig, linkLauncher or
 * loadingOverlay that it sets. A show request passes through tryShowInterstitial's gates and then
 * shows or loads the ad through the adapter's activity. interstitialListener hides the loading
 * overlay and forwards each result to the caller's AdEventListener. A load that finishes while the
 * activity is paused is held until onResume. The lifecycle overrides pause, resume and release the
 * banners and the rewarded ad.
 */
package app.ads.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.request.RequestConfig;
import app.settings.AdConfig;
import app.settings.PushSettings;
import app.ads.AdLayoutListener;
import app.ads.HttpUtils;
import app.notify.ContextHolder;
import app.notify.Logger;
import app.notify.ServiceHolder;
import app.notify.TimestampHelper;
import app.notify.TextLoader;
import app.launch.FirstLaunchPrefs;
import app.screens.LoadingOverlay;
import app.base.BaseActivity;

import kr.co.dortanix.neoscreenfilter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Subclasses reach ads, dialogs and launch tracking through public fields and methods.
 * init(Context, AdConfig) must run before any of them.
 */
public class MainAdActivity extends BaseActivity {
    public static final int NONE = 0;

    /**
     * Set by init. Used for analytics, inflating strings, building the exit dialog and starting
     * the settings screen. It may be a different object from this activity.
     */
    public Context context;

    /**
     * Neither banner is created in this class. Each is paused, resumed and destroyed with the
     * activity only when it is non-null.
     */
    public AdView topBanner;
    public AdView bottomBanner;
    /**
     * Stays null unless init receives a non-empty interstitial unit id. While it is null,
     * tryShowInterstitial reports a skip and requestInterstitial does nothing.
     */
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedAd;

    public int     lastRequestId = -1;
    public int     lastRewardId = -1;
    public int     iconRes;
    /**
     * showInterstitial sets this to 1 and tryShowInterstitial resets it to 0, so one ad shows per
     * successful try.
     */
    public int     adShowState   = 0;        // 0: not show, 1: showed
    /**
     * Copied from the config by init. A value of 2 hides the exit dialog's two top images and
     * stops the review dialog from appearing. It also changes which analytics event the settings
     * button logs.
     */
    public int     destType;
    public String  appName;
    public String  pageUrl;
    public boolean debugMode;
    public String  sectionName;
    public String  sectionTag;

    /**
     * These defaults apply unless init receives a non-empty colour. Each value goes through
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
     */
    public String  titleColor  = "#0098d9";
    public String  accentColor = "#0098d9";
    public String  buttonColor = "#0098d9";

    /**
     * _onAppStarted shows the review dialog only when randomInt of this value returns 0. If the
     * draw runs from 0 to n-1, a value of 2 shows the dialog on about half of eligible starts.
     */
    public int     recommendTermDays = 2;
    public int     pendingCount      = 0;

    /**
     * The exit dialog is built on the first showDestroyDialog call and reused afterwards. The
     * review dialog is rebuilt on every showRecommendDialog call.
     */
    public AlertDialog destroyDialog;
    public AlertDialog recommendDialog;

    public LinkLauncher      linkLauncher;

    /**
     * Built by init around an AdCallbackAdapter that points back at this activity.
     * tryShowInterstitial needs it to be non-null before it will proceed.
     */
    public RequestConfig interstitialManager;
    public AdEventListener adListener;
    public LoadingOverlay loadingOverlay;

    /**
     * onPause sets paused and onResume clears it. heldLoad records an interstitial load that
     * arrived while paused, so onResume can deliver it once.
     */
    public boolean paused = false;
    public boolean heldLoad = false;

    /**
     * Sets up the rewarded ad, attaches rewardListener and starts the first load. The listener is
     * set before the load, so it is in place before any load result can arrive.
     */
    public final void initRewardAd() {
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedAd.setRewardedVideoAdListener(rewardListener);
        loadRewardAd();
    }

    /**
     * settingsActivity is the class that openSettingActivity starts. It is set only through
     * setSettingsActivity.
     */
    public    Class    targetActivity;
    public    Class    settingsActivity;
    public    AdConfig adConfig;

    public void setSettingsActivity(Class settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    /**
     * Starts loading the interstitial and shows the loading overlay until interstitialListener
     * hides it on load, failure or close.
     */
    public final void requestInterstitial(int backgroundColor) {
        // Do nothing when no interstitial exists, or when one is already loaded or loading.
        // Either way a new request would duplicate the one already in flight.
        if (interstitialAd == null || interstitialAd.isLoaded() || interstitialAd.isLoading()) {
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // The same builder setup, with a test device id, appears in all three ad requests in this
        // class.
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest request = builder.build();

        interstitialAd.loadAd(request);
        if (loadingOverlay != null) {
            // A backgroundColor of 0 keeps the overlay's current layout and colour.
            if(backgroundColor != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Leaves a 500-pixel bottom margin, so the spinner sits above the bottom edge of
                // the overlay.
                params.setMargins(0, 0, 0, 500);
                // Removes all children first, so the spinner is not added to the overlay a second
                // time when it is already a child there.
                loadingOverlay.overlay.removeAllViews();
                loadingOverlay.overlay.setGravity(Gravity.BOTTOM);
                loadingOverlay.overlay.addView(loadingOverlay.spinner, params);
                loadingOverlay.overlay.setBackgroundColor(backgroundColor);
            }
            // The overlay becomes visible even when backgroundColor is 0, keeping whatever layout
            // it had before.
            loadingOverlay.overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 보상형 광고 유닛이 있고 아직 로드되지 않았으면 로드를 요청한다.
     */
    public final void loadRewardAd() {
        // rewardedAd is created only by initRewardAd. init calls that only under this same
        // non-empty unit id condition, so the null check is covered by it. The rewarded listener
        // also calls this method after a close, to prepare the next ad.
        if (HttpUtils.isNotEmpty(adConfig.rewardUnitId)) {
            boolean loaded = rewardedAd.isLoaded();
            if (!loaded) {
                String unitId = adConfig.rewardUnitId;
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequest request = builder.build();
                rewardedAd.loadAd(unitId, request);
            }
        }
    }

    /**
     * Checks in this order: interstitial exists, the 30 s throttle, preload readiness, network,
     * then the random draw. Every check that fails reports onAdSkipped and returns false. A true
     * result only means a show or load was started. The final outcome reaches the listener later
     * through interstitialListener.
     */
    public boolean tryShowInterstitial(int oneIn, int backgroundColor, int actType, AdEventListener listener) {
        // Stored before any check, so this caller replaces any earlier listener and receives every
        // later interstitial callback.
        adListener = listener;
        if (interstitialAd == null) {
            listener.onAdSkipped();
            return false;
        }

        AdApplication app = (AdApplication)getApplicationContext();
        // Interstitials are throttled app-wide: one may show only when more than 30000 ms (30 s)
        // have passed since launchTime on the application object. That time is stored by
        // showInterstitial, not here, so a request that never shows does not restart the wait.
        boolean intervalPass = SystemClock.elapsedRealtime() - app.launchTime > 30000L;
        if (intervalPass == false) {
            if (adListener != null) {
                adListener.onAdSkipped();
            }
            return false;
        }

        // 인터 광고를 미리읽기 지원하면, 로드된 상태여야만 보여준다.
        // 미리읽기 지원되지 않으면, 요청만 하고 로드되길 기다린다.
        if (adConfig.preloadInterstitial == true) {
            if (interstitialAd.isLoaded() == false) {
                if (adListener != null) {
                    adListener.onAdSkipped();
                }
                return false;
            }
        }

        //  네트워크에 연결이 안 된 경우에는 애드몹 광고 요청을 하지 않는다.
        if (ContextHolder.instance == null) {
            synchronized (ContextHolder.class) {
                if (ContextHolder.instance == null) {
                    ContextHolder.instance = new ContextHolder();
                }
            }
        }
        // getActiveNetworkInfo returns null when there is no active network. Both null and
        // not-connected count as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if(isNetworkConnected == false) {
            if (adListener != null) {
                adListener.onAdSkipped();
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("IntAdNetFail", null);
            }
            return false;
        }

        // The interstitial path runs only when randomInt(oneIn) returns 0. If it draws from 0
        // to oneIn-1, then oneIn 1 always proceeds and oneIn 4 proceeds about one call in
        // four. Every other outcome reports onAdSkipped and returns false.
        if(interstitialManager != null && HttpUtils.randomInt(oneIn) == 0) {
            // Resetting to 0 here lets showInterstitial show a newly loaded ad again.
            adShowState = 0;
            // Only actType 0, 1, 3 and 4 log an event. Any other value proceeds without one.
            if (actType == 0) {
                FirebaseAnalytics.getInstance(context).logEvent("IntAdByClick", null);
            } else if (actType == 1) {
                FirebaseAnalytics.getInstance(context).logEvent("IntAdBySettingAct", null);
            } else if (actType == 3) {
                FirebaseAnalytics.getInstance(context).logEvent("IntAdByAct", null);
            } else if (actType == 4) {
                FirebaseAnalytics.getInstance(context).logEvent("IntAdByIntroStart", null);
            }

            // 로드된 광고가 있으면 보여주고, 없으면 요청한다.
            RequestConfig manager = interstitialManager;
            // The show-or-request call goes through the adapter's activity rather than this. If
            // that activity's interstitialAd is null, the isLoaded() call throws. The method still
            // returns true even when no callback or no unit id is set.
            if (manager.listener != null && HttpUtils.isNotEmpty(manager.config.interstitialUnitId)) {
                AdCallbackAdapter callback = (AdCallbackAdapter) manager.listener;
                if (callback.activity.interstitialAd.isLoaded()) {
                    callback.activity.showInterstitial();
                } else {
                    callback.activity.requestInterstitial(backgroundColor);
                }
            }
            return true;
        }
        if (adListener != null) {
            adListener.onAdSkipped();
        }
        return false;
    }

    /**
     * 배너 광고 추가 한다.
     */
    public final void addNativeAd(LinearLayout linearLayoutAds, String strHmdrMediaPath, NativeExpressAdView hmdrAdView, int bannerType) {
        Context context = this.context;
        View targetView = linearLayoutAds == null ? ((Activity) context).findViewById(-1) : linearLayoutAds;
        // AdLayoutListener runs on a global layout pass, after the container has been laid out.
        // Nothing is attached when no target view is found.
        if (targetView != null) {
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AdLayoutListener(targetView, context, bannerType, hmdrAdView, strHmdrMediaPath));
        }
    }

    /**
     * Every button, including later, sets rateBeforeKey to true. After any choice, _onAppStarted
     * will not offer the review dialog again. Only the positive button also opens
     * linkLauncher.marketUrl with ACTION_VIEW from the launcher's context.
     */
    public DialogInterface.OnClickListener recommendClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            PushSettings m;
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    FirebaseAnalytics.getInstance(context).logEvent("Recom_Cancel", null);
                    m = PushSettings.getInstance(context);
                    m.putBoolean(m.rateBeforeKey, true);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    FirebaseAnalytics.getInstance(context).logEvent("Recom_Never", null);
                    m = PushSettings.getInstance(context);
                    m.putBoolean(m.rateBeforeKey, true);
                    break;

                case DialogInterface.BUTTON_POSITIVE:
                    FirebaseAnalytics.getInstance(context).logEvent("Recom_Ok", null);
                    m = PushSettings.getInstance(context);
                    m.putBoolean(m.rateBeforeKey, true);
                    LinkLauncher launcher = linkLauncher;
                    Uri marketUri = Uri.parse(launcher.marketUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(marketUri);
                    launcher.context.startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Handles the exit dialog's ad area and its three buttons, and dismisses the dialog after any
     * click. The right button also finishes the activity.
     */
    public View.OnClickListener destroyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llAds: {
                    LinkLauncher launcher = linkLauncher;
                    String officialUrl = launcher.officialUrl;
                    if (officialUrl != null) {
                        Uri uri = Uri.parse(officialUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        launcher.context.startActivity(intent);
                    }
                    break;
                }

                case R.id.tvLeftDst:
                    // Both branches open the same settings screen. Only the logged event name
                    // depends on destType.
                    if (destType == 2) {
                        FirebaseAnalytics.getInstance(context).logEvent("Dest_One_setting_act", null);
                        openSettingActivity();
                    } else {
                        FirebaseAnalytics.getInstance(context).logEvent("Dest_Google_setting_act", null);
                        openSettingActivity();
                    }
                    break;

                case R.id.tvCenterDst:
                    FirebaseAnalytics.getInstance(context).logEvent("Dest_Email", null);
                    linkLauncher.sendFeedbackEmail();
                    break;

                case R.id.tvRightDst:
                    destroyDialog.dismiss();
                    finish();
                    break;
            }
            destroyDialog.dismiss();
        }
    };

    /**
     * Only request code 355 acts on its result: an extra equal to 555 finishes this activity.
     * Codes 353 and 354 read their extras but do nothing with the values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch(requestCode) {
                    case 353:
                        data.getIntExtra("EXTRA_SETTING_ACT_BACKPRESS", 0);
                        break;
                    case 354:
                        data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_INTERAD", 0);
                        break;
                    case 355:
                        int nIntervel = data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 0);
                        if (nIntervel == 555) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        //사용자가 Back Key를 눌렀을 때 처리할 내용
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String action = getIntent().getAction();
        // The action is checked for emptiness before equals() is called on it, so an intent with
        // no action is skipped.
        if (HttpUtils.isNotEmpty(action) && action.equals("ACTION_FCM_OPEN")) {
            Logger.info("ACTION_FCM_OPEN=true");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("FcmOpenAct", null);
        }
    }

    /**
     * Dialogs are dismissed before super.onDestroy so no dialog window outlives the activity. The
     * banners and the rewarded ad are released here as well.
     */
    @Override
    public void onDestroy() {
        if (this.topBanner != null) {
            this.topBanner.destroy();
        }

        if (this.bottomBanner != null) {
            this.bottomBanner.destroy();
        }

        if (destroyDialog != null) {
            destroyDialog.dismiss();
        }

        if (recommendDialog != null) {
            recommendDialog.dismiss();
        }

        if (rewardedAd != null) {
            rewardedAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.topBanner != null) {
            this.topBanner.pause();
        }

        if (this.bottomBanner != null) {
            this.bottomBanner.pause();
        }

        super.onPause();

        if (rewardedAd != null) {
            rewardedAd.pause(this);
        }

        // Set after everything else in onPause. From this point interstitialListener holds back
        // onAdLoaded instead of delivering it.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (this.topBanner != null) {
            this.topBanner.resume();
        }

        if (this.bottomBanner != null) {
            this.bottomBanner.resume();
        }

        if (rewardedAd != null) {
            rewardedAd.resume(this);
        }

        // paused is cleared before the held load is replayed. heldLoad is set only when adListener
        // was non-null, and the replay goes to whatever listener is stored now.
        paused = false;
        if (heldLoad) {
            heldLoad = false;
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On the first call, typeScreen picks the layout: 2 uses the ads layout, 1 the m_size layout,
     * 3 the rect layout and any other value the landscape rect layout. Later calls reuse the
     * cached dialog and its first layout. They still apply full-screen sizing when typeScreen is
     * 4.
     */
    public void showDestroyDialog(int typeScreen) {
        if (destroyDialog != null) {
            destroyDialog.show();

            //Size
            if (typeScreen == 4) {
                Display display = getWindowManager().getDefaultDisplay();
                int nScreenWidth  = display.getWidth();
                int nScreenHeight = display.getHeight();

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.copyFrom(destroyDialog.getWindow().getAttributes());
                params.width  = nScreenWidth;
                params.height = nScreenHeight;
                // The window is sized to the full display, offset by half its width and height,
                // and dimmed behind at 0.8. These attributes are set after show(), because the
                // dialog applies its own layout when it is shown.
                params.x      = nScreenWidth / 2;
                params.y      = nScreenHeight / 2;
                params.dimAmount = 0.8f;

                destroyDialog.getWindow().setAttributes(params);
                destroyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            return;
        }

        LayoutInflater inflater = getLayoutInflater();
        View dialogView;

        if(typeScreen == 2 || typeScreen == 1) {
            if(typeScreen == 2) {
                dialogView = inflater.inflate(R.layout.dialog_destroy_view_admob_ads, null);
            } else {
                dialogView = inflater.inflate(R.layout.dialog_destroy_view_admob_ads_m_size, null);
            }
        } else if(typeScreen == 3) {
            dialogView = inflater.inflate(R.layout.dialog_destroy_view_admob_ads_rect_size, null);
        } else {
            dialogView = inflater.inflate(R.layout.dialog_destroy_view_admob_ads_rect_size_land, null);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        destroyDialog = dialog.create();
        destroyDialog.setView(dialogView);

        // Without a linkLauncher, the content line shows a fixed placeholder instead of the
        // version name.
        String strAppVer   = linkLauncher != null ? linkLauncher.getVersionName() : "ver.Nm.None";
        String strAppTitle = context.getString(R.string.app_name);
        String strContent  = strAppTitle + " by SampleSoft \n" + "Version Name : " + strAppVer;

        LinearLayout llTitle = (LinearLayout) dialogView.findViewById(R.id.llDestroyTitle);
        llTitle.setBackgroundColor(Color.parseColor(titleColor));

        ImageView  ivIcon     = (ImageView)  dialogView.findViewById(R.id.ivIcLauncherDst);
        ivIcon.setBackgroundResource(iconRes);
        TextView   tvTitle    = (TextView)   dialogView.findViewById(R.id.tvTitleDst);
        tvTitle.setText(getString(R.string.app_name));

        LinearLayout llAds    = (LinearLayout) dialogView.findViewById(R.id.llDestroyAds);
        // Only the two layouts chosen by typeScreen 1 and 2 get a native ad added to their ad
        // area.
        if(typeScreen == 2 || typeScreen == 1) {
            addNativeAd(llAds, null, null, 0);
        }

        TextView tvOkDst      = (TextView)  dialogView.findViewById(R.id.tvLeftDst);
        TextView tvEmail      = (TextView)  dialogView.findViewById(R.id.tvCenterDst);
        TextView tvExitAppDst = (TextView)  dialogView.findViewById(R.id.tvRightDst);

        tvOkDst.setOnClickListener(destroyClickListener);
        // Only the settings button also reacts to a long press, through DialogLongClickListener.
        tvOkDst.setOnLongClickListener(new DialogLongClickListener(this));

        tvEmail.setOnClickListener(destroyClickListener);
        tvExitAppDst.setOnClickListener(destroyClickListener);

        TextView tvContentDst = (TextView) dialogView.findViewById(R.id.tvContentDst);
        tvContentDst.setText(strContent);

        ImageView ivTopVerticalLeft  = (ImageView)dialogView.findViewById(R.id.ivTopVerticalLeft);
        ImageView ivTopVerticalRight = (ImageView)dialogView.findViewById(R.id.ivTopVerticalRight);

        // With destType 2, both top images are hidden. Otherwise the layout's own visibility is
        // kept.
        if (destType == 2) {
            ivTopVerticalLeft.setVisibility(View.GONE);
            ivTopVerticalRight.setVisibility(View.GONE);

        }

        destroyDialog.show();

        //Size
        if (typeScreen == 4) {
            Display display = getWindowManager().getDefaultDisplay();
            int nScreenWidth  = display.getWidth();
            int nScreenHeight = display.getHeight();

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(destroyDialog.getWindow().getAttributes());
            params.width  = nScreenWidth;
            params.height = nScreenHeight;
            params.x      = nScreenWidth / 2;
            params.y      = nScreenHeight / 2;
            params.dimAmount = 0.8f;

            destroyDialog.getWindow().setAttributes(params);
            destroyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Builds a new review dialog on every call and replaces the field. All three buttons share
     * recommendClickListener, which tells them apart by the which argument.
     */
    public void showRecommendDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogViewAppRecom = inflater.inflate(R.layout.dialog_recommand_view, null);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        recommendDialog = dialog.create();
        recommendDialog.setView(dialogViewAppRecom);

        LinearLayout llTitle = (LinearLayout) dialogViewAppRecom.findViewById(R.id.llRecommandTitle);
        llTitle.setBackgroundColor(Color.parseColor(titleColor));
        ImageView  ivIcon    = (ImageView) dialogViewAppRecom.findViewById(R.id.ivIcLauncherDstRe);
        ivIcon.setBackgroundResource(iconRes);

        recommendDialog.setButton(DialogInterface.BUTTON_NEGATIVE,getResources().getString(R.string.recommand_no), recommendClickListener);
        recommendDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.recommand_later), recommendClickListener);
        recommendDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.recommand_go_review), recommendClickListener);
        recommendDialog.show();
    }

    /**
     * Any exception from building or starting the intent is caught, printed and reported with a
     * short toast, so the app keeps running.
     */
    public void openSettingActivity() {
        try {
            Intent settingsIntent = new Intent(context, settingsActivity);
            context.startActivity(settingsIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "insertSettingAct in pSetInitMainCreate()", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 앱 시작시에 호출되는 특정 작업이 있다면 여기에서만 처리하세요.
     * @param context
     */
    public void _onAppStarted(Context context,
            boolean allowRecommend,
            boolean finishActivity) {
        // 설치후 첫번째 시작인 경우에만 처리하는 코드
        // 1. 첫번째 시작 시간을 저장한다.
        // 2. 첫번째 시작임을 GA추적코드로 보낸다.
        PushSettings m = PushSettings.getInstance(context);
        // The key defaults to true, so a fresh install counts as a first start. It is written
        // false at once, so only that one start takes this branch.
        boolean firstStart = m.getBoolean(m.firstStartKey, true);
        if(firstStart == true) {
            m = PushSettings.getInstance(context);
            m.putBoolean(m.firstStartKey, false);

            if (FirstLaunchPrefs.instance == null) {
                FirstLaunchPrefs.instance = new FirstLaunchPrefs(context, FirstLaunchPrefs.PREFS_NAME);
            }
            FirstLaunchPrefs f = FirstLaunchPrefs.instance;
            // The first launch date is written with apply(), which stores it in the background.
            String today = TimestampHelper.get().getCompactDate();
            SharedPreferences.Editor editor = f.prefs.edit();
            // The first launch date is saved in the same format getCompactDate() uses. The
            // re-use branch later parses it as yyyyMMdd, so the two must stay in that format.
            editor.putString(f.firstLaunchDateKey, today);
            editor.apply();

            // 설치된 스토어에 따른 ga 데이터
            if (ServiceHolder.instance == null) {
                synchronized (ServiceHolder.class) {
                    if (ServiceHolder.instance == null) {
                        ServiceHolder.instance = new ServiceHolder();
                    }
                }
            }
            // The method returns before the review dialog or the re-use statistics on a first
            // start.
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            Logger.debug("installerPkg=" + installer);
            // A null or empty installer name is logged as NONE.
            if(HttpUtils.isNotEmpty(installer) == false) {
                installer = "NONE";
            }
            // Dots become underscores. For example, an installer "a.b.c" produces the event
            // "First_a_b_c".
            installer = installer.replaceAll("\\.", "_"); // Analytics에러방지.

            FirebaseAnalytics.getInstance(context).logEvent("First_" + installer, null);

            return;
        }

        // On later starts, the dialog shows only when allowed, not yet answered, the draw is 0 and
        // destType is not 2. When it shows, the method returns before the re-use statistics.
        if(allowRecommend == true) {
            // 추천화면 출력.
            int second=0;
            second = HttpUtils.randomInt(recommendTermDays);

            m = PushSettings.getInstance(context);
            boolean rcm = m.getBoolean(m.rateBeforeKey, false);
            if(rcm == false) {
                if(second == 0 && destType != 2) {
                    showRecommendDialog();
                    return;
                }
            }
        }

        // 사용자가 다시 앱 시작한 Term 형태 데이터.
        if(finishActivity == true && firstStart == false) {
            if (FirstLaunchPrefs.instance == null) {
                FirstLaunchPrefs.instance = new FirstLaunchPrefs(context, FirstLaunchPrefs.PREFS_NAME);
            }
            FirstLaunchPrefs f = FirstLaunchPrefs.instance;
            // The fallback value goes through the same parse. If either parse fails, termDays
            // stays -1 and no event is logged.
            String firstLaunchDate = f.prefs.getString(f.firstLaunchDateKey, "25001010");
            String currentDate     = TimestampHelper.get().getCompactDate();

            SimpleDateFormat format  = new SimpleDateFormat("yyyyMMdd");
            long termDays      = -1;
            try {
                Date fd = format.parse(firstLaunchDate);
                Date cd = format.parse(currentDate);
                // One day is 86,400,000 ms and integer division truncates. For example, a gap of
                // 259,200,000 ms gives 3 days, which falls in the "3_" bucket.
                termDays = (cd.getTime() - fd.getTime()) / (24*60*60*1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String strTermDays = "-1";
            // Days 0 to 2 are logged exactly; larger gaps are grouped into buckets. For example, 7
            // gives "ReUseDay5_", 45 gives "ReUseDay30_" and 200 gives "ReUseDay120__". A negative
            // gap keeps "-1" and is not logged.
            if(termDays < 3 && termDays >= 0) {
                strTermDays = "" + termDays;
            } else if(termDays >= 3 && termDays < 5){
                strTermDays = "3_";
            } else if(termDays >= 5 && termDays < 10){
                strTermDays = "5_";
            } else if(termDays >= 10 && termDays < 20){
                strTermDays = "10_";
            } else if(termDays >= 20 && termDays < 30){
                strTermDays = "20_";
            } else if(termDays >= 30 && termDays < 50){
                strTermDays = "30_";
            } else if(termDays >= 50 && termDays < 80){
                strTermDays = "50_";
            } else if(termDays >= 80 && termDays < 120){
                strTermDays = "80_";
            } else if(termDays >= 120) {
                strTermDays = "120__";
            }
            Logger.info("firstLaunchDate=" + firstLaunchDate,
                        "currentDate=" + currentDate,
                        "termDays=" + termDays,
                        "strTermDays=" + strTermDays);

            if(strTermDays.equals("-1") == false) {
                // 최초시작날짜 이후 앱시작 날짜에 대한 통계 정보 수집.
                FirebaseAnalytics.getInstance(context).logEvent("ReUseDay" + strTermDays, null);
            }
        }
    }

    /**
     * adConfig must be set before initInterstitial and initRewardAd run, because both read it.
     * RequestConfig is built last and receives an adapter pointing at this activity. A badge class
     * name triggers a broadcast that sets the launcher badge count to 0.
     */
    public void init(Context ctx, AdConfig cfg) {
        this.context = ctx;
        this.adConfig = cfg;
        this.iconRes = cfg.iconRes;
        this.destType = cfg.destType;
        this.appName = cfg.appName;
        this.debugMode = cfg.debugMode;

        titleColor  = (HttpUtils.isNotEmpty(cfg.colorPrimary )) ? cfg.colorPrimary  : titleColor;
        accentColor = (HttpUtils.isNotEmpty(cfg.colorAccent )) ? cfg.colorAccent  : accentColor;
        buttonColor = (HttpUtils.isNotEmpty(cfg.buttonColor )) ? cfg.buttonColor  : buttonColor;

        this.linkLauncher = new LinkLauncher(ctx, appName, cfg.marketUrl, cfg.email);

        this.loadingOverlay = new LoadingOverlay(context);

        if(HttpUtils.isNotEmpty(cfg.interstitialUnitId) == true) {
            initInterstitial(cfg.interstitialUnitId);
        }
        if(HttpUtils.isNotEmpty(cfg.rewardUnitId) == true) {
            initRewardAd();
        }

        interstitialManager = new RequestConfig(ctx, cfg, new AdCallbackAdapter(this));

        if(HttpUtils.isNotEmpty(cfg.badgeClassName) == true) {
            int badgeCount = 0;
            String className = cfg.badgeClassName;
            try {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", badgeCount);
                intent.putExtra("badge_count_package_name", ctx.getPackageName());
                if(HttpUtils.isNotEmpty(className) == true) {
                    intent.putExtra("badge_count_class_name", className);
                }
                ctx.sendBroadcast(intent);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        // Debug builds announce themselves with a long toast on every init.
        if(debugMode == true) {
            Toast.makeText(ctx, "DEBUG", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads at once only when the config asks for preloading. Otherwise the first load waits for
     * requestInterstitial.
     */
    public final void initInterstitial(String unitId) {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(interstitialListener);

        if (adConfig != null && adConfig.preloadInterstitial == true) {
            // The ad was created a few lines above, so these checks pass and a preload request is
            // always sent here.
            if (interstitialAd != null && interstitialAd.isLoaded() == false && interstitialAd.isLoading() == false) {
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
                AdRequest request = builder.build();
                interstitialAd.loadAd(request);
            }
        }
    }

    public void showInterstitial() {
        // The ad shows only when it is loaded and adShowState is 0, so it shows at most once until
        // tryShowInterstitial sets the state back to 0. The app-wide timestamp is stored before
        // show() so the 30 s throttle counts from the moment the ad is shown.
        if (interstitialAd.isLoaded() && adShowState == 0) {
            adShowState = 1;
            ((AdApplication) getApplicationContext()).launchTime = SystemClock.elapsedRealtime();
            interstitialAd.show();
        }
    }

    /**
     * The page URL is the text that TextLoader loads for baseKey, followed directly by suffix.
     */
    public void setPageUrl(String baseKey, String suffix) {
        pageUrl = TextLoader.getReader().loadText(baseKey) + suffix;
    }

    /**
     * Receives the interstitial outcome for the listener passed to tryShowInterstitial: a skip
     * from the gates, or a load, failure or close from interstitialListener.
     */
    public interface AdEventListener {
        void onAdSkipped();
        void onAdFailed();
        void onAdClosed();
        void onAdLoaded();
    }

    /**
     * Except after a close, each callback only logs. A close triggers loadRewardAd, so the next
     * video can load.
     */
    public RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {
        @Override
        public void onRewarded(RewardItem rewardItem) {
            // The reward's type and amount are only logged here. This listener grants nothing
            // itself.
            Logger.debug("RewardAd", new StringBuilder("onRewarded!!! currency=").append(rewardItem.getType()).append("  amount=").append(rewardItem.getAmount()).toString());
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.info("RewardAd", "onRewardedVideoAdLoaded");
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.info("RewardAd", "onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            Logger.info("RewardAd", "onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Logger.info("RewardAd", "onRewardedVideoAdClosed", "\uc7ac\ub85c\ub529 loadRewardAd()");
            loadRewardAd();
        }

        @Override
        public void onRewardedVideoCompleted() {
            Logger.info("RewardAd", "onRewardedVideoCompleted");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Logger.info("RewardAd", "onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Logger.info("RewardAd", "onRewardedVideoAdFailedToLoad", "errorCd=" + errorCode);
        }
    };

    /**
     * Each outcome first hides the overlay that requestInterstitial showed, then forwards the
     * event to the current adListener, if one is set.
     */
    public AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdClosed() {
            Logger.debug("interAdListener", "onAdClosed");
            if(loadingOverlay != null) {
                loadingOverlay.hide();
            }
            if(adListener != null) {
                adListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.debug("interAdListener", "onAdFailedToLoad", "erroCode=" + errorCode);
            if(loadingOverlay != null) {
                loadingOverlay.hide();
            }
            if(adListener != null) {
                adListener.onAdFailed();
            }
        }

        @Override
        public void onAdLoaded() {
            Logger.debug("interAdListener", "onAdLoaded");
            if(loadingOverlay != null) {
                loadingOverlay.hide();
            }
            // onAdLoaded is held back while the activity is paused, since showing an interstitial
            // then would open it over a screen that is no longer in front. onResume delivers it.
            if(adListener != null && paused == false) {
                adListener.onAdLoaded();
            } else if (adListener != null) {
                heldLoad = true;
            }
        }
    };

    /**
     * Empty public hook that subclasses may override.
     */
    public void onLoadComplete() {
        // 필요한 작업이 있다면 여기에서만 처리하세요.
    }
}
