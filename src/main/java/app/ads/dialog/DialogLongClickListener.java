/*
 * Long-press handler that rewrites three stored flags in the shared push settings: it sets the
 * first-start flag to true and sets the pro-version-before and rate-before flags to false.
 */
package app.ads.dialog;

import android.view.View;

import app.settings.PushSettings;

public class DialogLongClickListener implements View.OnLongClickListener {

    public final MainAdActivity activity;

    public DialogLongClickListener(MainAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        PushSettings settings = PushSettings.getInstance(activity.context);
        settings.putBoolean(settings.firstStartKey, true);
        settings = PushSettings.getInstance(activity.context);
        settings.putBoolean(settings.proVerBeforeKey, false);
        settings = PushSettings.getInstance(activity.context);
        settings.putBoolean(settings.rateBeforeKey, false);
        // Returning false leaves the long press unconsumed, so the view's normal click handling
        // still runs when the finger is lifted.
        return false;
    }
}
