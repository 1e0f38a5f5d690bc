/*
 * Checks what happens when the app process starts: the filter service is started, posts its
 * foreground notification on its own channel, restores the overlay from the stored filter state
 * without duplicating it, and a boot receiver is declared. Each test first clears the prefs
 * singletons so they bind to the fresh application.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.app;
import static kr.co.dortanix.neoscreenfilter.AppTestSupport.overlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import kr.co.dortanix.neoscreenfilter.receiver.BootReceiver;
import kr.co.dortanix.neoscreenfilter.view.IntroActivity;
import kr.co.dortanix.neoscreenfilter.view.MainService;

/** App start, the filter service and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    /**
     * Writes the filter switch and strength into preference file b, committing synchronously so a
     * service started right after sees them.
     */
    private void storeFilter(boolean on, int percent) {
        app().getSharedPreferences("b", 0).edit().putBoolean("keyIsFilterOn", on).putInt("keyPercent", percent).commit();
    }

    @Test
    public void processStartStartsTheFilterService() {
        // No test code starts the service here, so the start request must come from application
        // start-up.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void serviceShowsItsNotificationAndRestoresTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        storeFilter(true, 20);
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();

        NotificationManager manager = app().getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel("service_channel"));
        // The service promotes itself to the foreground with notification id 1 on the channel it
        // created.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("service_channel", notification.getChannelId());
        assertEquals("Screen Filter", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getString(R.string.noti_content), notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), open.getComponent().getClassName());

        assertEquals(1, overlays().size());
        // A stored strength of 20 percent shows up as window alpha 0.2.
        assertEquals(0.2f, ((WindowManager.LayoutParams) overlays().get(0).getLayoutParams()).alpha, 0.001f);
    }

    @Test
    public void repeatedStartAddsNoSecondOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        storeFilter(true, 20);
        ServiceController<MainService> controller = Robolectric.buildService(MainService.class).create();
        // Two start commands on the same service instance still leave a single overlay.
        controller.startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, overlays().size());
    }

    @Test
    public void noOverlayWhenFilterOffOrWithoutPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        storeFilter(false, 20);
        // With the filter off, nothing is drawn even though the overlay permission is granted.
        Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        assertTrue(overlays().isEmpty());

        ShadowSettings.setCanDrawOverlays(false);
        storeFilter(true, 20);
        // With the filter on but no overlay permission, nothing is drawn either.
        Robolectric.buildService(MainService.class).create().startCommand(0, 1);
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void bootReceiverIsRegisteredForBootCompleted() {
        List<ResolveInfo> receivers = app().getPackageManager()
                .queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()), 0);
        // Exactly one receiver in this package answers BOOT_COMPLETED, and it is BootReceiver.
        assertEquals(1, receivers.size());
        assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
