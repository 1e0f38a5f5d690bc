/*
 * Builds notifications and notification channels from launcher configuration objects. getBuilder
 * lazily creates one shared NotificationHelper under double-checked locking, then returns a fresh
 * NotificationBuilder tied to the given context on every call. buildNotification turns a
 * LauncherInfo into a NotificationCompat.Builder with a custom RemoteViews body and a tap
 * PendingIntent. createChannel registers a channel from a ChannelConfig through the lazily fetched
 * NotificationManager. The icon in the layout and the small icon both come from getIconResId,
 * which reads a drawable name from LauncherPrefs.
 */
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import app.launcher.ChannelConfig;
import app.launcher.LauncherInfo;
import app.launcher.LauncherPrefs;

import androidx.core.app.NotificationCompat;

import kr.co.dortanix.neoscreenfilter.R;

public class NotificationHelper {
    /**
     * Volatile, so that threads taking the unsynchronized fast path in getBuilder see a fully
     * constructed instance.
     */
    public static volatile NotificationHelper instance;
    public static NotificationBuilder getBuilder(Context context){
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) { instance = new NotificationHelper(); }
            }
        }
        // Each call allocates a new builder, so the cached manager field is not shared between
        // callers.
        return instance.new NotificationBuilder(context);
    }

    /**
     * An inner class bound to the shared NotificationHelper. Its constructor is private, so
     * instances come from getBuilder.
     */
    public class NotificationBuilder{
        public NotificationManager manager;
        public Context context;

        private NotificationBuilder(Context context) {
            this.context = context;
        }

        public NotificationCompat.Builder buildNotification(
                Intent notificationIntent, LauncherInfo launcherInfo) {
            // The notification id doubles as the request code, so items with different ids get
            // separate pending intents, while the same id reuses and updates the extras of an
            // existing one.
            PendingIntent intent = PendingIntent.getActivity(context.getApplicationContext(),
                    launcherInfo.notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The custom layout is used as the content view, and the title, text and icon are
            // copied into its views.
            RemoteViews content = new RemoteViews(context.getPackageName(), R.layout.common_noti_big_content);
            content.setTextViewText(R.id.txtNotiTitle, launcherInfo.title);
            content.setTextViewText(R.id.txtNotiContent, launcherInfo.content);
            content.setImageViewResource(R.id.imgNotiIcon, getIconResId(context));

            // The channel id must name an existing channel on API 26 and later, such as one made
            // by createChannel, or the notification is not shown.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext(), launcherInfo.channelId);
            builder.setContentTitle(launcherInfo.title);
            builder.setContentText(launcherInfo.content);
            builder.setSmallIcon(getIconResId(context));

            // DecoratedCustomViewStyle keeps the system header and actions around the custom view
            // that is set below.
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

            // autoCancel removes the notification when it is tapped, and ongoing stops the user
            // from swiping it away.
            builder.setAutoCancel(launcherInfo.autoCancel);
            builder.setOngoing(launcherInfo.ongoing);

            // When silent is set, a single zero-length vibration and a null sound keep the
            // notification silent.
            if (launcherInfo.silent) {
                // 진동 없음, 소리 없음
                builder.setVibrate(new long[]{0});
                builder.setSound(null);
            }
            // Priority only takes effect below API 26; on newer versions the channel importance
            // decides.
            builder.setPriority(launcherInfo.priority);
            builder.setContentIntent(intent);
            builder.setCustomContentView(content);
            // Hides the timestamp in the notification header.
            builder.setShowWhen(false);

            return builder;
        }

        /**
         * Fetches the system NotificationManager on the first call and caches it, so later calls
         * on the same builder reuse it.
         */
        public NotificationManager buildManager() {
            if (manager == null) manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager;
        }

        public final int getIconResId(Context context) {
            // Preferences are read through this builder's own context, while the resource lookup
            // below uses the context argument.
            LauncherPrefs launcherPrefs = LauncherPrefs.getInstance(this.context.getApplicationContext());
            String iconDrawableName = launcherPrefs.getSecureString(launcherPrefs.iconDrawableStringIdKey,
                    "ic_launcher");
            int drawableId = context.getResources().getIdentifier(iconDrawableName,
                    "drawable", context.getPackageName());

            // getIdentifier returns 0 for a name that matches no drawable, so an unknown stored
            // name falls back to ic_logo.
            if (drawableId == 0) drawableId = R.drawable.ic_logo;
            return drawableId;
        }

        public void createChannel(ChannelConfig channelConfig) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                NotificationChannel channel = new NotificationChannel(
                        channelConfig.id,
                        channelConfig.name,
                        channelConfig.importance
                );
                channel.enableLights(channelConfig.lights);
                // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
                if (channelConfig.lights) channel.setLightColor(Color.GREEN);
                channel.enableVibration(channelConfig.vibration);
                if (channelConfig.vibration) {
                    // The values are alternating off and on durations in milliseconds, starting
                    // with a 100 ms wait before the first vibration.
                    channel.setVibrationPattern(new long[]{ 100, 200, 300, 400, 500, 400, 300, 200, 400 });
                }
                // Takes the raw lockscreen visibility constant straight from the config.
                channel.setLockscreenVisibility(channelConfig.lockscreenVisibility);

                    String description = channelConfig.description;
                    channel.setDescription(description);
                // Creating a channel again with an existing id keeps its earlier light, vibration
                // and visibility settings, so later ChannelConfig changes to those do not reach
                // that id.
                buildManager().createNotificationChannel(channel);
            }
        }
    }

}
