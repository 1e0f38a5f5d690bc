/*
 * Handles incoming Firebase Cloud Messaging data messages and turns each one into at most one
 * high-priority system notification. Every message gets a fresh PendingAction holding an empty
 * NotificationPayload. The parsing step fills that payload from the data map. It picks Korean or
 * English text by the device language, and chooses a tap intent that either views the message link
 * or starts the stored launcher activity. A flag is set only when an intent exists, and it gates
 * the display step, which builds the notification through NotificationHelper and posts it. A push
 * setting can turn all of this off, and analytics events record the device language and messages
 * that had no target.
 */
package kr.co.dortanix.firebase.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;

import app.settings.PushSettings;
import app.ads.HttpUtils;
import app.notification.action.PendingAction;
import app.notification.NotificationPayload;
import app.notification.NotificationPrefs;
import app.launcher.LauncherPrefs;
import app.notify.Logger;
import app.notify.NotificationHelper;

import java.util.Locale;

/**
 * Each callback runs on its own, and the only field, pushSetup, is replaced at the start of every
 * message, so nothing carries over between messages.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FCM";

    /**
     * Written at the start of each onMessageReceived call; its info payload is filled by the
     * parsing step and read back by the display step of the same call.
     */
    public PendingAction pushSetup;

    @Override
    public void onNewToken(String token) {
        // The refreshed token is only handed to Logger; nothing in this class keeps it.
        Logger.print(TAG, "onNewToken", token);
    }

    //FCM 서버에서 수신한 메시지를 처리한다.
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("remoteMessage=", "" + remoteMessage.toString()); //전송 메세지 로그
        // A new payload per message keeps fields set by an earlier message out of this one.
        pushSetup = new PendingAction(new NotificationPayload());
        // Every callback body is empty; the listener matters here only because the display step
        // requires it to be non-null.
        pushSetup.listener = new PendingAction.ActionListener() {
            @Override
            public void onPositiveAction(Context context) {

            }

            @Override
            public void onNegativeAction(Context context) {

            }

            @Override
            public void onCancelAction(Context context) {

            }

            @Override
            public void onDismissAction(Context context) {

            }

            @Override
            public void onTaskRemoveAction(Context context) {
            }

            @Override
            public void onHeartUpAction(Context context) {

            }

            @Override
            public void onHintDeleteAction(Context context) {

            }
        };

        Context context = getApplicationContext();
        // Stays 0 unless a tap intent is found, and only a non-zero value lets the notification be
        // posted at the end.
        int mChecked = 0;
        NotificationPayload notificationPayload = pushSetup.info;

        try {
            Logger.debug(TAG, "remoteMessage.getData() : " + remoteMessage.getData());
            //공통 푸시 뉴스 수신 변수
            PushSettings pushSettings = PushSettings.getInstance(context.getApplicationContext());
            // Defaults to true, so pushes are shown until the stored setting is explicitly false.
            boolean isFcmOn = pushSettings.getBoolean(pushSettings.fcmOnKey, true);
            if(!isFcmOn) {
                Log.d(notificationPayload.TAG, "FcmOn = " + isFcmOn);
                Logger.debug(TAG, "FcmOn = " + isFcmOn);
                mChecked = 0;
            }else {
                //Data타입 메시지 수신처리 부분
                if (remoteMessage.getData() != null) {
                    // A message with an empty data map leaves mChecked at 0, so this code posts
                    // nothing for it.
                    if (remoteMessage.getData().size() > 0) { //전송 데이터 사이즈 확인
                        Logger.debug(TAG, "sendPushNotification");
                        Log.d(notificationPayload.TAG, "sendPushNotification");
                        String fcmChannelId = remoteMessage.getData().get("channel_id");
                        String fcmTitle = remoteMessage.getData().get("title");
                        String fcmTitleEng = remoteMessage.getData().get("title_en");
                        String fcmContent = remoteMessage.getData().get("message");
                        String fcmContentEng = remoteMessage.getData().get("message_en");
                        String fcmUrl = remoteMessage.getData().get("link");
                        // Only the exact value "N" lets the link be used; any other value, or no
                        // test key at all, routes the tap to the launcher activity.
                        String fcmtest = remoteMessage.getData().get("test");
                        //수신메세지 언어 모델에서 지정값 설정에 따라 변경하기
                        Context context2 = context.getApplicationContext();
                        Configuration conf = context2.getResources().getConfiguration();
                        Locale locale = null;
                        // From API 24 the configuration holds a locale list whose first entry is
                        // the primary one; older versions only expose the single locale field.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            locale = conf.getLocales().get(0);
                        } else {
                            locale = conf.locale;
                        }
                        String deviceLanguage = locale.getLanguage();

                        // Any language other than Korean switches to the English fields, e.g. a
                        // device reporting "ja" shows title_en and message_en; if those keys are
                        // absent, title and content become null.
                        if (!deviceLanguage.equals("ko")) {
                            fcmTitle = fcmTitleEng;
                            fcmContent = fcmContentEng;
                        }
                        Context context3 = context.getApplicationContext();
                        Configuration conflocale = context3.getResources().getConfiguration();
                        Locale locale1 = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            locale1 = conflocale.getLocales().get(0);
                        } else {
                            locale1 = conflocale.locale;
                        }
                        String locale_ln = locale1.getLanguage();
                        String Ln = "";
                        // Buckets the language for analytics only, using contains on the language
                        // code: "ko", "ja", "en", "zh", or "etc" for anything else.
                        if(locale_ln.contains("ko")){
                            Ln= "ko";
                        }else if(locale_ln.contains("ja")){
                            Ln= "ja";
                        }else if(locale_ln.contains("en")){
                            Ln= "en";
                        }else if(locale_ln.contains("zh")){
                            Ln= "zh";
                        }else
                            Ln=  "etc";

                        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
                        Bundle bundle1 = new Bundle();
                        // Logs an event such as FcmLn_ko, with an empty bundle, for every
                        // non-empty data message received while pushes are on.
                        mFirebaseAnalytics.logEvent("FcmLn_" + Ln, bundle1);


                        // Starts from null so the check below can tell whether either branch
                        // produced a target.
                        notificationPayload.intent = null;

                        // With test equal to "N" and a non-empty link, the tap opens the link
                        // through whatever app handles ACTION_VIEW for that URI; an empty or
                        // missing link falls to the launcher branch.
                        if (fcmtest != null && fcmtest.equals("N") && fcmUrl != null && !fcmUrl.equals("")) {
                            Intent mainIntent = new Intent(Intent.ACTION_VIEW);
                            mainIntent.setData(Uri.parse(fcmUrl));
                            notificationPayload.intent = mainIntent;
                        } else {
                            // This is the class name IntroActivity stores at startup; if nothing
                            // was stored, the intent stays null.
                            String classPathNm = LauncherPrefs.getInstance(context.getApplicationContext()).getLauncherActPath();
                            Log.d("FCM", "classPathNm=" + classPathNm);
                            if (HttpUtils.isNotEmpty(classPathNm)) {
                                try {
                                    // Class.forName throws for an unknown name; the exception is
                                    // reported to Crashlytics and swallowed, so the null-intent
                                    // branch handles the message.
                                    Intent mainIntent = new Intent(context, Class.forName(classPathNm)).setAction("ACTION_FCM_OPEN");
                                    notificationPayload.intent = mainIntent;
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }
                            }
                        }

                        final Intent intent = notificationPayload.intent;
                        if (intent != null) {
                            mChecked = 1;
                            // NEW_TASK is required when starting an activity from a non-activity
                            // context, and CLEAR_TASK replaces any existing task of that activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Uses the channel id that IntroActivity stored under type 1.
                            notificationPayload.channelId = NotificationPrefs.getInstance(context.getApplicationContext()).getChannelId1();
                            // Deriving the id from the text means a repeat of the same message
                            // replaces the earlier notification instead of adding another; a null
                            // message makes this throw, and the outer catch then suppresses
                            // display.
                            notificationPayload.notificationId = fcmContent.hashCode();
                            notificationPayload.autoCancel = true;
                            notificationPayload.ongoing = false;
                            notificationPayload.silent = false;
                            notificationPayload.title = fcmTitle;
                            notificationPayload.content = fcmContent;
                            notificationPayload.priority = NotificationCompat.PRIORITY_HIGH;
                        }else{
                            FirebaseAnalytics mFirebaseAnalytics1 = FirebaseAnalytics.getInstance(context.getApplicationContext());
                            Bundle bundle2 = new Bundle();
                            // Records a message that arrived with no tap target; nothing is shown
                            // for it.
                            mFirebaseAnalytics1.logEvent("FcmNullIntent", bundle2);
                        }

                    }
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            // Any exception during parsing cancels display, even if an intent was already set.
            mChecked = 0;
        }
        //Data타입 메세지 푸시메세지 표시부분
        if(mChecked != 0) {
            PendingAction.ActionListener actionListener = pushSetup.listener;
            if (actionListener != null) {
                NotificationPayload payload = pushSetup.info;

                final Intent intent = payload.intent;
                // One builder call turns the payload and tap intent into a notification; a second
                // call supplies the manager that posts it under payload.notificationId.
                NotificationCompat.Builder builder = NotificationHelper.getBuilder(FirebaseMessagingService.this.getApplicationContext())
                        .buildNotification(intent, payload);

                NotificationHelper.getBuilder(FirebaseMessagingService.this.getApplicationContext())
                        .buildManager()
                        .notify(payload.notificationId, builder.build());
            }
        }
    }
}
