/*
 * Tests the main screen end to end under Robolectric: the on/off switch and seek bar drive the
 * overlay through the bound MainService, a missing overlay permission turns the filter off and
 * asks for it, the menus, drawer, promotion rows and exit dialog start the expected intents, and
 * start-up logs rate and reuse events. Each test resets the prefs singletons and reads the filter
 * state straight from preference file b.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.analyticsEvents;
import static kr.co.dortanix.neoscreenfilter.AppTestSupport.app;
import static kr.co.dortanix.neoscreenfilter.AppTestSupport.overlays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.settings.PushSettings;
import kr.co.dortanix.neoscreenfilter.view.MainScreenFilterActivity;
import kr.co.dortanix.neoscreenfilter.view.SettingScreenActivity;

/** The main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenFilterActivityTest {

    private SharedPreferences filterPrefs;

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        filterPrefs = app().getSharedPreferences("b", 0);
    }

    /**
     * Sets the overlay permission and the stored switch, makes MainService available for binding,
     * then launches the activity and runs the main looper so posted work is done before the test
     * inspects it.
     */
    private MainScreenFilterActivity start(boolean permission, boolean filterOn) {
        ShadowSettings.setCanDrawOverlays(permission);
        filterPrefs.edit().putBoolean("keyIsFilterOn", filterOn).commit();
        AppTestSupport.bindableService();
        MainScreenFilterActivity activity = Robolectric.buildActivity(MainScreenFilterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int imageOf(MainScreenFilterActivity activity, int id) {
        // Returns the drawable resource the image was inflated from, which tells the pressed and
        // normal button images apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static float overlayAlpha() {
        return ((WindowManager.LayoutParams) overlays().get(0).getLayoutParams()).alpha;
    }

    @Test
    public void tappingOnOffAddsAndRemovesTheOverlay() {
        MainScreenFilterActivity activity = start(true, false);
        assertNotNull(activity.service);
        assertEquals(R.drawable.btn_off_p, imageOf(activity, R.id.iv_btn_off));

        // Each tap flips the stored switch and adds or removes the overlay; the off and on images
        // swap between their _p and _n variants.
        activity.findViewById(R.id.llBtnOnOff).performClick();
        assertTrue(filterPrefs.getBoolean("keyIsFilterOn", false));
        assertEquals(1, overlays().size());
        assertEquals(R.drawable.btn_off_n, imageOf(activity, R.id.iv_btn_off));
        assertEquals(R.drawable.btn_on_p, imageOf(activity, R.id.iv_btn_on));

        activity.findViewById(R.id.llBtnOnOff).performClick();
        assertFalse(filterPrefs.getBoolean("keyIsFilterOn", true));
        assertTrue(overlays().isEmpty());
        assertEquals(R.drawable.btn_on_n, imageOf(activity, R.id.iv_btn_on));
    }

    @Test
    public void draggingTheBarSetsPercentAndAlpha() {
        MainScreenFilterActivity activity = start(true, false);
        SeekBar bar = activity.findViewById(R.id.sbSetting);
        // The bar runs from 0 to 30.
        assertEquals(30, bar.getMax());

        // Touching and releasing without moving stores 15 percent, which a freshly opened screen
        // then shows as 15%.
        activity.seekBarListener.onStartTrackingTouch(bar);
        activity.seekBarListener.onStopTrackingTouch(bar);
        assertEquals(15, filterPrefs.getInt("keyPercent", 0));
        TextView reopened = Robolectric.buildActivity(MainScreenFilterActivity.class).setup().get().findViewById(R.id.tvPercent);
        assertEquals("15%", reopened.getText().toString());

        activity.seekBarListener.onStartTrackingTouch(bar);
        // Touching the bar also switches the filter on, so dragging works while it was off.
        assertTrue(filterPrefs.getBoolean("keyIsFilterOn", false));
        activity.seekBarListener.onProgressChanged(bar, 20, true);
        activity.seekBarListener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("20%", ((TextView) activity.findViewById(R.id.tvPercent)).getText().toString());
        assertEquals(0.2f, overlayAlpha(), 0.001f);
        // Progress 20 gives 20 percent, label 20% and overlay alpha 0.2 once the main looper has
        // run.
        assertEquals(20, filterPrefs.getInt("keyPercent", 0));

        activity.setFilterAlpha(80);
        shadowOf(Looper.getMainLooper()).idle();
        // A direct setFilterAlpha(80) yields alpha 0.5, unlike the 0.2 that 20 percent gave.
        assertEquals(0.5f, overlayAlpha(), 0.001f);
    }

    @Test
    public void withoutPermissionTheFilterIsOffAndTheDialogAsksForIt() {
        MainScreenFilterActivity activity = start(false, true);
        // Without permission the stored switch is forced off even though it was saved on.
        assertFalse(filterPrefs.getBoolean("keyIsFilterOn", true));
        // The tag is spelled permissoionDialog and must match what the activity uses.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permissoionDialog");
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog.getDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The positive button asks the system overlay-permission screen for this package, started
        // for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());
        assertEquals("package:" + app().getPackageName(), request.getDataString());
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void menusOpenSettingsAndShareAndBackClosesTheDrawer() {
        MainScreenFilterActivity activity = start(true, false);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingScreenActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(353, settings.requestCode);
        assertTrue(analyticsEvents().contains("SettingAct item_id=settingAct"));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Share chosen from the open drawer opens a chooser titled Share around a text ending in
        // the app's store details link.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=kr.co.dortanix.neoscreenfilter"));

        drawer.openDrawer(GravityCompat.START, false);
        // Back while the drawer is open closes the drawer instead of building the exit dialog, so
        // destroyDialog stays null.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.destroyDialog);
    }

    @Test
    public void promotionRowsOpenTheirMarketPages() {
        MainScreenFilterActivity activity = start(true, false);
        assertNotEquals(activity.findViewById(R.id.rlNoAd).getVisibility(), activity.findViewById(R.id.rlNoAd2).getVisibility());

        int[] rows = {R.id.rlNoAd, R.id.rlNoAd2, R.id.rlNoAd3};
        String[] packages = {"com.example.screenfilter_paid", "com.example.face", "com.example.battery"};
        String[] events = {"Btn_proVersion", "Btn_neoFace", "Btn_neoBattery"};
        // Each row opens its store page by market link and logs an analytics event whose name
        // starts with the row's tag.
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals("market://details?id=" + packages[i], shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(analyticsEvents().get(analyticsEvents().size() - 1).startsWith(events[i]));
        }
    }

    @Test
    public void backShowsTheExitDialogWithItsThreeChoices() {
        MainScreenFilterActivity activity = start(true, false);
        activity.onBackPressed();
        // The first back press shows the exit dialog instead of finishing, and sets result extra
        // 555.
        assertTrue(activity.destroyDialog.isShowing());
        int titleColor = ((ColorDrawable) activity.destroyDialog.findViewById(R.id.llDestroyTitle).getBackground()).getColor();
        assertEquals(activity.getColor(R.color.colorPrimary), titleColor);
        assertEquals(555, shadowOf(activity).getResultIntent().getIntExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 0));

        // The left choice opens the settings screen and dismisses the dialog.
        activity.destroyDialog.findViewById(R.id.tvLeftDst).performClick();
        assertEquals(SettingScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.destroyDialog.isShowing());

        activity.onBackPressed();
        // The centre choice opens a chooser wrapping a mailto intent to the contact address with a
        // subject.
        activity.destroyDialog.findViewById(R.id.tvCenterDst).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:contact%40app.example?subject="));

        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(activity.destroyDialog.isShowing());

        PushSettings push = PushSettings.getInstance(app());
        push.putBoolean(push.rateBeforeKey, true);
        // A long press on the left choice resets the rate flags: firstStart back to true and
        // rateBefore to false.
        activity.destroyDialog.findViewById(R.id.tvLeftDst).performLongClick();
        assertTrue(push.getBoolean(push.firstStartKey, false));
        assertFalse(push.getBoolean(push.rateBeforeKey, true));

        activity.onBackPressed();
        // The right choice finishes the activity.
        activity.destroyDialog.findViewById(R.id.tvRightDst).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartStoresTheDateThenLaterStartsOfferTheRateDialog() {
        MainScreenFilterActivity activity = start(true, false);
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The first start stores today's date as yyyyMMdd in preference file a and logs
        // First_NONE.
        assertEquals(today, app().getSharedPreferences("a", 0).getString("keyFirstLaunchDate", null));
        assertTrue(analyticsEvents().contains("First_NONE"));

        // With recommendTermDays set to 1, a call to _onAppStarted with both flags true shows the
        // rate dialog; its positive button opens the store page and sets rateBefore.
        activity.recommendTermDays = 1;
        activity._onAppStarted(app(), true, true);
        AlertDialog rate = activity.recommendDialog;
        assertTrue(rate.isShowing());
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.screenfilter", shadowOf(activity).getNextStartedActivity().getDataString());
        PushSettings push = PushSettings.getInstance(app());
        assertTrue(push.getBoolean(push.rateBeforeKey, false));

        activity.recommendDialog = null;
        activity._onAppStarted(app(), true, true);
        // Once rateBefore is set, no rate dialog is built; the call logs ReUseDay0, zero days
        // after the first launch.
        assertNull(activity.recommendDialog);
        assertEquals("ReUseDay0", analyticsEvents().get(analyticsEvents().size() - 1));
    }

    @Test
    public void reUseDaysFallIntoTheirBuckets() {
        MainScreenFilterActivity activity = start(true, false);
        SharedPreferences prefs = app().getSharedPreferences("a", 0);
        // Each day count since the stored first launch maps to the bucket at the same index: 2
        // stands alone, then buckets start at 3, 5, 10, 20, 30, 50, 80 and 120, so for example 19
        // days falls in 10_ and 119 in 80_.
        int[] days = {2, 3, 4, 5, 10, 19, 20, 30, 50, 80, 119, 120, 400};
        String[] buckets = {"2", "3_", "3_", "5_", "10_", "10_", "20_", "30_", "50_", "80_", "80_", "120__", "120__"};
        for (int i = 0; i < days.length; i++) {
            // The first-launch date is set that many whole days back, stored as yyyyMMdd like the
            // real one.
            Date first = new Date(System.currentTimeMillis() - days[i] * 24L * 60 * 60 * 1000);
            prefs.edit().putString("keyFirstLaunchDate", new SimpleDateFormat("yyyyMMdd").format(first)).commit();
            activity._onAppStarted(app(), false, true);
            assertEquals("ReUseDay" + buckets[i], analyticsEvents().get(analyticsEvents().size() - 1));
        }
        // With no stored first-launch date, _onAppStarted logs no analytics event at all.
        prefs.edit().remove("keyFirstLaunchDate").commit();
        int before = analyticsEvents().size();
        activity._onAppStarted(app(), false, true);
        assertEquals(before, analyticsEvents().size());
    }
}
