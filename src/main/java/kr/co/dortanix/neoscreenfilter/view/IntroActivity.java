/*
 * Sets up the intro screen. It fills a settings model and a notification-channel model, then saves
 * the values other components read later. The settings block stores the launcher activity class,
 * icon and label in LauncherPrefs and then calls init with the model; the FCM service later loads
 * the stored class to build its tap intent. The channel block stores the channel id by type in
 * NotificationPrefs and creates the channel. It then subscribes to two FCM topics unless
 * PushSettings already records a subscription. An interstitial is requested last, after both
 * blocks.
 */
package kr.co.dortanix.neoscreenfilter.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessaging;

import kr.co.dortanix.neoscreenfilter.R;

import app.settings.PushSettings;
import app.ads.HttpUtils;
import app.notification.NotificationPrefs;
import app.launcher.LauncherPrefs;
import app.notify.Logger;
import app.notify.NotificationHelper;
import app.notify.TextLoader;
import app.callback.OptionListenerHolder;
import app.callback.SettingsListenerHolder;
import app.settings.AdConfig;
import app.launcher.ChannelConfig;
import app.model.FilterNoticeModel;
import app.model.FilterSettingsModel;
import app.overlay.ui.FilterActivity;
import app.overlay.ui.FilterActivityListener;
import app.overlay.ui.ScanListenerAdapter;
import app.overlay.ui.SettingsListenerAdapter;

/**
 * The setters on each model run before the block that reads the model back through its adapter, so
 * they must stay ahead of that block.
 */
public class IntroActivity extends FilterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_intro);

        // Initializes the Mobile Ads SDK before any ad is requested, including the interstitial at
        // the end of onCreate.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        //ScreenFilter Home Setting
        FilterSettingsModel adConfig = new FilterSettingsModel();
        SettingsListenerHolder listenerHolder = new SettingsListenerHolder(adConfig);
        // Assigned to the inherited field so the adapter can reach this same model below through
        // activity.settingsListener.model.
        settingsListener = listenerHolder;
        listenerHolder.listener = new SettingsListenerAdapter(IntroActivity.this);
        //ScreenFilter Setting Data Input
        adConfig.setIconResId(R.drawable.ic_launcher);
        adConfig.setLabel(getString(R.string.ic_launcher));
        adConfig.setStoreUrl("market://details?id=com.example.app");
        adConfig.setNotifyType(1);
        adConfig.setContactEmail("support@mail.example");
        // getColor returns an ARGB int, so an opaque colour such as 0xFF3F51B5 becomes the string
        // "#ff3f51b5", with alpha first.
        adConfig.setPrimaryColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary)));
        adConfig.setPrimaryDarkColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimaryDark)));
        adConfig.setAccentColor("#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent)));
        // FirebaseMessagingService later passes this name to Class.forName, so it has to name a
        // loadable activity class.
        adConfig.setClassName(IntroActivity.this.getComponentName().getClassName()); // 런처 Activity Class
        String y = TextLoader.getReader().loadText("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=");
        adConfig.setAdUnitId(y + "/0000000000");
        adConfig.setShowRate(false);
        adConfig.setShowPro(false);
        // Store launcher activity path, icon and label, then continue with the settings
        SettingsListenerHolder.Callback settingsCallback = listenerHolder.listener;
        // The adapter was assigned just above, so this branch runs, and the cast holds because
        // that assignment is a SettingsListenerAdapter.
        if (settingsCallback != null) {
            SettingsListenerAdapter settingsAdapter = (SettingsListenerAdapter) settingsCallback;
            FilterActivity activity = settingsAdapter.activity;
            AdConfig appInfo = activity.settingsListener.model;
            LauncherPrefs pathPrefs = LauncherPrefs.getInstance(activity.getApplicationContext());
            // Stored with putSecureString; the FCM service reads it back through
            // getLauncherActPath when it builds a notification's tap intent.
            pathPrefs.putSecureString(pathPrefs.launcherActPathKey, appInfo.getClassName());
            LauncherPrefs iconPrefs = LauncherPrefs.getInstance(activity.getApplicationContext());
            // The icon id is a plain int written straight to the underlying preferences, and apply
            // saves it asynchronously.
            SharedPreferences.Editor editor = iconPrefs.prefs.edit();
            editor.putInt(iconPrefs.iconDrawableIdKey, appInfo.getIconResId());
            editor.apply();
            LauncherPrefs labelPrefs = LauncherPrefs.getInstance(activity.getApplicationContext());
            labelPrefs.putSecureString(labelPrefs.launcherLabelKey, activity.getString(R.string.ic_launcher));
            Logger.debug("launcherActPath=", appInfo.getClassName());
            FilterActivity owner = settingsAdapter.activity;
            // init receives the same model filled above, and runs only after the launcher class,
            // icon and label are written.
            owner.init(owner, owner.settingsListener.model);
        }
        //Notification Option Home Setting
        FilterNoticeModel channelConfig = new FilterNoticeModel();
        OptionListenerHolder holder = new OptionListenerHolder(channelConfig);
        // Assigned to the inherited field so the scan adapter can read this model back through
        // activity.scanListener.model.
        scanListener = holder;
        holder.listener = new ScanListenerAdapter(IntroActivity.this);
        //Notification Option Setting Data Input
        channelConfig.setType(1);
        channelConfig.setChannelId(getString(R.string.default_notification_channel_id)); //Notification Channel ID
        channelConfig.setChannelName(getString(R.string.channel_name_general)); // Channel Name
        channelConfig.setChannelDesc(getString(R.string.channel_desc_general)); // Channel Description
        channelConfig.setImportance(NotificationManager.IMPORTANCE_HIGH);
        channelConfig.setCategory(1);
        channelConfig.setShowBadge(true);
        channelConfig.setEnableLights(true);
        // Store the channel id by type, create the channel and subscribe to the FCM topics once
        OptionListenerHolder.Callback optionCallback = holder.listener;
        if (optionCallback != null) {
            ScanListenerAdapter scanAdapter = (ScanListenerAdapter) optionCallback;
            FilterActivity activity = scanAdapter.activity;
            ChannelConfig channelInfo = activity.scanListener.model;
            int type = channelInfo.getType();
            // Type is set to 1 above, so the id goes to channelId1Key, which the FCM service reads
            // via getChannelId1. Any type other than 1 or 2 stores nothing, but the channel is
            // still created.
            if (type == 1) {
                NotificationPrefs prefs = NotificationPrefs.getInstance(activity.getApplicationContext());
                prefs.putSecureString(prefs.channelId1Key, channelInfo.getChannelId());
            } else if (type == 2) {
                NotificationPrefs prefs = NotificationPrefs.getInstance(activity.getApplicationContext());
                prefs.putSecureString(prefs.channelId2Key, channelInfo.getChannelId());
            }
            // The channel is created on every launch, before any topic work.
            NotificationHelper.getBuilder(activity.getApplicationContext()).createChannel(channelInfo);
            Context applicationContext = scanAdapter.activity.getApplicationContext();
            // The two topics are the app-name string and the same string prefixed with "Test_".
            String[] topics = {scanAdapter.activity.getString(R.string.app_name_fcm),
                    "Test_" + scanAdapter.activity.getString(R.string.app_name_fcm)};
            PushSettings pushSettings = PushSettings.getInstance(applicationContext);
            // The flag defaults to false, so the first launch subscribes; once it is true, later
            // launches skip the loop.
            if (!pushSettings.getBoolean(pushSettings.topicSubscribedKey, false)) {
                for (String topic : topics) {
                    try {
                        if (HttpUtils.isNotEmpty(topic)) {
                            Logger.print("FCM", "subscribeToTopic=" + topic);
                            // The flag is written as soon as this call returns, without waiting on
                            // the task that subscribeToTopic returns.
                            FirebaseMessaging.getInstance().subscribeToTopic(topic);
                            PushSettings subscribed = PushSettings.getInstance(applicationContext);
                            subscribed.putBoolean(subscribed.topicSubscribedKey, true);
                        }
                    } catch (Exception e) {
                        // A thrown exception clears the flag so the next launch tries again. If a
                        // later topic in the same loop succeeds, the flag is set back to true.
                        PushSettings failed = PushSettings.getInstance(applicationContext);
                        failed.putBoolean(failed.topicSubscribedKey, false);
                        e.printStackTrace();
                    }
                }
            }
        }

        // Runs after both setup blocks; the colour parses to white with alpha 0x11 out of 0xFF.
        tryShowInterstitial(1, Color.parseColor("#11FFFFFF"), 4, new FilterActivityListener(IntroActivity.this));
    }

}
