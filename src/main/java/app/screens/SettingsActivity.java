/*
 * Settings screen whose back button and system back both open a confirmation dialog; confirming
 * tries an interstitial ad and finishes the activity when the ad closes, fails or is skipped. The
 * other controls route to a new-apps screen or the developer store depending on destType, send a
 * feedback email, show a credit toast, and store the push switch under two PushSettings keys.
 * titleColor, destType, linkLauncher, pendingCount and tryShowInterstitial are inherited.
 */
package app.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import app.ads.dialog.MainAdActivity;
import app.settings.PushSettings;
import app.launcher.LauncherPrefs;

import kr.co.dortanix.neoscreenfilter.R;

public class SettingsActivity extends MainAdActivity {
    public final static int startIndex = 0;

    public ScrollView scrollView;

    public CardView moreAppsCard;
    public LinearLayout newAppButton;
    public LinearLayout emailButton;
    public LinearLayout creditButton;
    public LinearLayout backButton;

    /**
     * One listener serves both buttons of the exit dialog and tells them apart by which.
     */
    public DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:  //OK
                    dialog.dismiss();
                    // The counter counts confirmations; once it exceeds 1 the activity finishes
                    // straight away, yet the interstitial attempt below still runs.
                    pendingCount++;
                    if (pendingCount > 1) {
                        finish();
                    }

                    // Closed, failed and skipped all finish the activity. Once the ad is shown,
                    // finishing waits for onAdClosed.
                    tryShowInterstitial(1, Color.parseColor("#88ffffff"), 1, new AdEventListener() {
                        @Override
                        public void onAdClosed() {
                            finish();
                        }

                        @Override
                        public void onAdFailed() {
                            finish();
                        }

                        @Override
                        public void onAdSkipped() {
                            finish();
                        }

                        // A loaded ad alone does not finish the screen.
                        @Override
                        public void onAdLoaded() {
                        }
                    });

                    break;
                // Cancel only closes the dialog and keeps the settings screen open.
                case DialogInterface.BUTTON_NEGATIVE: //Cancel
                    dialog.dismiss();
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly and always goes through
        // the exit dialog.
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_setting);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        scrollView = (ScrollView)findViewById(R.id.svSettingContent);

        LinearLayout llTitle = (LinearLayout) findViewById(R.id.llSettingTitle);
        // The header is tinted with the inherited titleColor, which must parse as a color.
        llTitle.setBackgroundColor(Color.parseColor(titleColor));

        backButton = (LinearLayout) findViewById(R.id.llSettingBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        moreAppsCard = (CardView) findViewById(R.id.cvMoreApps);
        // The more-apps card is always hidden on this screen.
        moreAppsCard.setVisibility(View.GONE);

        newAppButton = (LinearLayout) findViewById(R.id.llSettingNewApp);
        newAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // destType 2 opens targetActivity inside the app, the same value that gives
                // NewAppActivity its One Store links; other values hand off to linkLauncher.
                if (destType == 2) {
                    Intent intent = new Intent(context, targetActivity);
                    context.startActivity(intent);
                }
                else {
                    linkLauncher.openDeveloperStore();
                }
            }
        });

        emailButton = (LinearLayout) findViewById(R.id.llSettingEmail);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkLauncher.sendFeedbackEmail();
            }
        });

        SwitchCompat switchPush = (SwitchCompat) findViewById(R.id.switchSettingPush);
        PushSettings settings = PushSettings.getInstance(getApplicationContext());
        // Defaults to true, so on first launch the switch shows as on before anything is stored.
        boolean isOnPush = settings.getBoolean(settings.pushCheckKey, true);
        switchPush.setChecked(isOnPush);
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes the same value to pushCheckKey and fcmOnKey, keeping the two
                // flags equal.
                PushSettings settings = PushSettings.getInstance(getApplicationContext());
                settings.putBoolean(settings.pushCheckKey, isChecked);

                PushSettings settings2 = PushSettings.getInstance(getApplicationContext());
                settings2.putBoolean(settings2.fcmOnKey, isChecked);
            }
        });

        creditButton = (LinearLayout) findViewById(R.id.llSettingCredit);
        creditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(SettingsActivity.this, "Example Apps", Toast.LENGTH_SHORT);

                int offsetX = 0;
                int offsetY = 0;
                // Zero offsets keep the toast at the exact screen center.
                toast.setGravity(Gravity.CENTER, offsetX, offsetY);
                toast.show();
            }
        });
    }

    public final void showExitDialog() {
        // Inflated without a parent because the dialog's setView attaches it.
        View exitLayout = getLayoutInflater().inflate(R.layout.dialog_finish_setting_act_view, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SettingsActivity.this);
        // Configured after create() but before show(); the view and buttons are set on the dialog
        // rather than on the builder.
        final AlertDialog alert = alertBuilder.create();
        alert.setView(exitLayout);

        LinearLayout llFinishTitle = (LinearLayout) exitLayout.findViewById(R.id.llFinishTitle);
        // Same tint as the screen header.
        llFinishTitle.setBackgroundColor(Color.parseColor(titleColor));

        TextView tvFinishTitle = (TextView) exitLayout.findViewById(R.id.tvTitleSettingActFinish);
        tvFinishTitle.setText(getString(R.string.common_setting_act_finish_title));

        TextView tvFinishContent = (TextView) exitLayout.findViewById(R.id.tvContentSettingActFinish);
        tvFinishContent.setText(getString(R.string.common_setting_act_finish_content));

        LauncherPrefs launcherPrefs = LauncherPrefs.getInstance(getApplicationContext());
        String drawableKey = launcherPrefs.iconDrawableIdKey;
        // -1 marks an unset key: with no stored drawable ID the icon falls back to
        // R.drawable.ic_logo, otherwise the stored resource ID is used.
        int drawableId = launcherPrefs.prefs.getInt(drawableKey, -1);
        ImageView ivLauncherDialog = (ImageView) exitLayout.findViewById(R.id.ivIcLauncherFinish);
        ivLauncherDialog.setBackgroundResource((drawableId == -1) ? R.drawable.ic_logo : drawableId);

        // Both buttons share exitListener; the positive one starts the ad-then-finish path.
        alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), exitListener);
        alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), exitListener);
        alert.show();
    }
}
