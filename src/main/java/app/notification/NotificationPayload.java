/*
 * LauncherInfo notification fields plus an Intent; the inherited parceling does not carry the
 * Intent.
 */
package app.notification;

import android.content.Intent;

import app.launcher.LauncherInfo;

public class NotificationPayload extends LauncherInfo {

    public static final String TAG = NotificationPayload.class.getSimpleName();
    public Intent intent;

}
