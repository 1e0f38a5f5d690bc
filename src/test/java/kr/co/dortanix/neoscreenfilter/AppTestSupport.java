package kr.co.dortanix.neoscreenfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import app.launch.FirstLaunchPrefs;
import app.launcher.LauncherPrefs;
import app.notification.NotificationPrefs;
import app.prefs2.FilterPrefs;
import app.settings.PushSettings;
import kr.co.dortanix.neoscreenfilter.view.MainService;

/** What the host does around the app in the tests: fresh singletons, a bindable service, logs. */
final class AppTestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The prefs singletons keep the first context they saw; each test starts a new application. */
    static void resetSingletons() {
        FilterPrefs.instance = null;
        PushSettings.instance = null;
        LauncherPrefs.instance = null;
        NotificationPrefs.instance = null;
        FirstLaunchPrefs.instance = null;
    }

    /** Starts MainService, as the application does, and hands its binder to whoever binds to it. */
    static MainService bindableService() {
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), MainService.class), service.onBind(null));
        return service;
    }

    /** The filter overlays on screen, leaving out activity and dialog windows. */
    static List<View> overlays() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    static List<String> analyticsEvents() {
        return logged("FirebaseAnalytics");
    }
}
