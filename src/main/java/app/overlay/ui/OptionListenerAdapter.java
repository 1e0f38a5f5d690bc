/*
 * Implements ScanListenerHolder.Callback and keeps the FilterSettingsActivity it was built with in
 * a final field.
 */
package app.overlay.ui;

import app.callback.ScanListenerHolder;

public class OptionListenerAdapter implements ScanListenerHolder.Callback {
    public final FilterSettingsActivity activity;

    public OptionListenerAdapter(FilterSettingsActivity activity) {
        this.activity = activity;
    }
}
