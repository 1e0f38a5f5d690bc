/*
 * Drives IntroActivity through its start-up and checks what it leaves behind: launcher settings,
 * the push channel, a one-time topic subscription, a badge broadcast and the jump to the main
 * screen. Settings persist in preferences, so a second launch in the same test sees what the first
 * stored.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.app;
import static kr.co.dortanix.neoscreenfilter.AppTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.launcher.LauncherPrefs;
import app.notification.NotificationPrefs;
import app.settings.PushSettings;
import kr.co.dortanix.neoscreenfilter.view.IntroActivity;
import kr.co.dortanix.neoscreenfilter.view.MainScreenFilterActivity;

/** The intro screen stores its settings, creates the push channel, subscribes once, moves on. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void introStoresSettingsSubscribesAndOpensTheMainScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Running the main looper lets work the activity posted during start-up finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        LauncherPrefs launcher = LauncherPrefs.getInstance(app());
        assertEquals(IntroActivity.class.getName(), launcher.getLauncherActPath());
        // The raw preference under that key is not the plain class name, so the stored form
        // differs from what getLauncherActPath returns.
        assertNotEquals(IntroActivity.class.getName(), app().getSharedPreferences("a", 0).getString("KEY_launcherActPath", null));
        assertEquals(R.drawable.ic_launcher, launcher.prefs.getInt(launcher.iconDrawableIdKey, -1));
        assertEquals("Screen Filter", launcher.getSecureString(launcher.launcherLabelKey, ""));
        assertEquals("push_channel", NotificationPrefs.getInstance(app()).getChannelId1());
        assertNotNull(app().getSystemService(NotificationManager.class).getNotificationChannel("push_channel"));
        PushSettings push = PushSettings.getInstance(app());
        assertTrue(push.getBoolean(push.topicSubscribedKey, false));
        // Two log lines under the FirebaseMessaging tag mark the subscription.
        assertEquals(2, logged("FirebaseMessaging").size());

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainScreenFilterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void topicsAreSubscribedOnlyOnTheFirstLaunch() {
        Robolectric.buildActivity(IntroActivity.class).setup();
        Robolectric.buildActivity(IntroActivity.class).setup();
        // Preferences are not reset between the two launches, so the stored subscribed flag keeps
        // the second launch from logging more.
        assertEquals(2, logged("FirebaseMessaging").size());
    }

    @Test
    public void badgeBroadcastCarriesTheLauncherClass() {
        Robolectric.buildActivity(IntroActivity.class).setup();
        // The first broadcast sent is the badge update.
        Intent badge = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(IntroActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }
}
