/*
 * Replaces the back-button handling with a result hand-off and a confirmation dialog.
 */
package app.overlay.ui;

import android.content.Intent;

import app.ads.dialog.MainAdActivity;
import app.callback.ScanListenerHolder;

public class FilterSettingsActivity extends MainAdActivity {
    public ScanListenerHolder settingsListener;

    @Override
    public void onBackPressed() {
        Intent resultData = new Intent();
        resultData.putExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 555);
        // The result is set before any dialog appears, so however the activity finishes
        // afterwards, the caller gets RESULT_OK with extra 555.
        setResult(RESULT_OK, resultData);
        if (destroyDialog != null && destroyDialog.isShowing()) {
            destroyDialog.dismiss();
        } else {
            showDestroyDialog(3);
        }
    }
}
