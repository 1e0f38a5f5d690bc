/*
 * Tests that build the settings activity and drive it by clicking views found by id. They then
 * check stored preferences, the next started activity, toasts and dialogs through Robolectric
 * shadows. destType is set directly to choose where the new-apps row leads. Back handling goes
 * through an AlertDialog, and the main looper is idled after a button click so the queued
 * dismissal and finish work runs before asserting.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dortanix.neoscreenfilter.view.NewAppScreenActivity;
import kr.co.dortanix.neoscreenfilter.view.SettingScreenActivity;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreenActivityTest {

    private SettingScreenActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        activity = Robolectric.buildActivity(SettingScreenActivity.class).setup().get();
    }

    @Test
    public void settingsScreenStoresPushAndOpensItsLinks() {
        SwitchCompat push = activity.findViewById(R.id.switchSettingPush);
        assertTrue(push.isChecked());
        push.setChecked(false);
        // Both reads default to true, so each assertion passes only if unchecking the switch
        // actually wrote false under that key in preferences file "a".
        assertFalse(app().getSharedPreferences("a", 0).getBoolean("keyPushCheck", true));
        assertFalse(app().getSharedPreferences("a", 0).getBoolean("KEY_IsFcmOn_180716", true));

        activity.findViewById(R.id.llSettingNewApp).performClick();
        // With the default destType, the new-apps row opens a store search rather than the new-app
        // screen; compare destType 2 below.
        assertEquals("market://search?q=pub:\"Sample Studio\"", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.llSettingEmail).performClick();
        // The started intent wraps the ACTION_SENDTO mail intent in EXTRA_INTENT, as a chooser
        // does.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Address and subject are URL-encoded in the mailto data. startsWith leaves room for
        // further text after the version.
        assertTrue(mail.getDataString().startsWith("mailto:support%40mail.example?subject=%5BScreen%20Filter%5D%20V%3A%201.0"));

        activity.findViewById(R.id.llSettingCredit).performClick();
        assertEquals("Example Apps", ShadowToast.getTextOfLatestToast());

        LinearLayout banner = activity.findViewById(R.id.llSettingAdview);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The license row and the more-apps card must be hidden on this screen.
        assertEquals(View.GONE, activity.findViewById(R.id.llSettingLicenseAll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cvMoreApps).getVisibility());
    }

    @Test
    public void newAppsOpensTheNewAppScreenForDestTypeTwo() {
        // destType is written directly from the test; value 2 routes the new-apps row to
        // NewAppScreenActivity.
        activity.destType = 2;
        activity.findViewById(R.id.llSettingNewApp).performClick();
        assertEquals(NewAppScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksToConfirmAndYesFinishes() {
        // System back and the back row both open the same confirm dialog; only the positive button
        // finishes.
        activity.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonAsksToConfirmAndNoStays() {
        activity.findViewById(R.id.llSettingBack).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(activity.isFinishing());
    }
}
