/*
 * Tests that hand a data-message map to the app's messaging service and read back what
 * NotificationManager received through Robolectric's shadow. setUp fills the map with Korean and
 * English text, a link and a test flag, and each test changes single entries before delivering.
 * Most tests build IntroActivity first, because without it nothing is posted and an FcmNullIntent
 * event is logged. Analytics events are checked through AppTestSupport.analyticsEvents.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.analyticsEvents;
import static kr.co.dortanix.neoscreenfilter.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings.PushSettings;
import kr.co.dortanix.firebase.fcm.FirebaseMessagingService;
import kr.co.dortanix.neoscreenfilter.view.IntroActivity;

/** A push data message becomes a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * JUnit creates a new test instance for each test method, so entries removed or changed in one
     * test never reach another.
     */
    private final Map<String, String> data = new HashMap<>();

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        data.put("channel_id", "1");
        data.put("title", "제목");
        data.put("title_en", "Title");
        data.put("message", "내용");
        data.put("message_en", "Message");
        data.put("link", "https://example.com/news");
        // With test "Y", the notification opens the launcher activity with action ACTION_FCM_OPEN.
        // The Korean-device test sets it to "N" and gets ACTION_VIEW on the link instead.
        data.put("test", "Y");
    }

    private List<Notification> deliver() {
        // Each call creates a fresh service but returns every notification posted so far. A second
        // delivery in the same test therefore also sees earlier ones, and the empty checks rely on
        // nothing having been posted before.
        Robolectric.buildService(FirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messageIsShownInEnglishAndOpensTheLauncherActivity() {
        // Launching IntroActivity first is what lets a notification be posted;
        // nothingIsPostedWithoutAStoredLauncher shows the outcome without it.
        Robolectric.buildActivity(IntroActivity.class).setup();
        List<Notification> posted = deliver();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("push_channel", notification.getChannelId());
        // The default test locale is English, so the title and text come from the _en fields.
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Message", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ACTION_FCM_OPEN", open.getAction());
        assertTrue(analyticsEvents().contains("FcmLn_en"));

        // Reopening IntroActivity with the notification's own intent is what logs the FcmOpenAct
        // event.
        Robolectric.buildActivity(IntroActivity.class, open).setup();
        assertTrue(analyticsEvents().contains("FcmOpenAct"));
    }

    /**
     * The ko qualifier switches the device locale, so the fields without the _en suffix are used.
     */
    @Test
    @Config(qualifiers = "ko")
    public void koreanDeviceGetsTheKoreanFieldsAndTestNOpensTheLink() {
        Robolectric.buildActivity(IntroActivity.class).setup();
        data.put("test", "N");
        Notification notification = deliver().get(0);
        assertEquals("제목", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("내용", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/news", open.getDataString());
    }

    @Test
    public void nothingIsPostedWhenPushIsOffOrTheTextIsMissing() {
        Robolectric.buildActivity(IntroActivity.class).setup();
        PushSettings push = PushSettings.getInstance(app());
        // With the fcmOnKey preference off, a complete message posts nothing.
        push.putBoolean(push.fcmOnKey, false);
        assertTrue(deliver().isEmpty());

        push.putBoolean(push.fcmOnKey, true);
        // Push is back on here, but on an English device a missing message_en still leaves nothing
        // posted.
        data.remove("message_en");
        assertTrue(deliver().isEmpty());
    }

    @Test
    public void nothingIsPostedWithoutAStoredLauncher() {
        assertTrue(deliver().isEmpty());
        assertTrue(analyticsEvents().contains("FcmNullIntent"));
    }
}
