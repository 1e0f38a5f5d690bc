/*
 * Runs the app as a Robolectric test. It takes the service the application asked for during
 * creation, starts and binds it, grants the overlay permission, and launches the launcher activity
 * and then whichever activity that one started. For each screen, show prints the class and visible
 * texts and writes a PNG. Native graphics mode and the fixed 360x640dp xhdpi qualifier give real
 * pixels at a fixed size.
 */
package kr.co.dortanix.neoscreenfilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.co.dortanix.neoscreenfilter.view.IntroActivity;
import kr.co.dortanix.neoscreenfilter.view.MainService;

/**
 * Starts the app as its host would (the README's start command, not part of the test run):
 * Robolectric creates the application from the manifest, the service it asked for is started, the
 * user grants the overlay permission, and the launcher screen and the screen it opens are shown.
 * Each screen's class and texts are printed and a PNG of it is written under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the service intent the application sent while Robolectric created it; if none
        // was sent, this is null and the next line fails.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        MainService service = Robolectric.buildService(MainService.class, serviceIntent).create().startCommand(0, 1).get();
        // Registering the binder makes later bindService calls for MainService connect to this
        // started instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MainService.class), service.onBind(serviceIntent));
        // Granted before the launcher starts, so the intro screen sees the permission already
        // given.
        ShadowSettings.setCanDrawOverlays(true);

        Activity intro = Robolectric.buildActivity(IntroActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Runs work the intro screen posted to the main looper, so the activity it opens has been
        // requested before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        show(intro, "intro");

        Intent next = shadowOf(intro).getNextStartedActivity();
        // The next screen is only known from the intent's component at run time, so its class is
        // loaded by name.
        Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(nextClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(main, "main");
    }

    private static void show(Activity activity, String name) throws IOException {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the laid-out decor view; at 360x640dp and xhdpi (2x) that is about
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        File png = new File("target", "screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
