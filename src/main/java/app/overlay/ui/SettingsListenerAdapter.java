/*
 * Implements SettingsListenerHolder.Callback and holds the FilterActivity given at construction in
 * a final field.
 */
package app.overlay.ui;

import app.callback.SettingsListenerHolder;

public class SettingsListenerAdapter implements SettingsListenerHolder.Callback {
    public final FilterActivity activity;
    public SettingsListenerAdapter(FilterActivity activity) {
        this.activity = activity;
    }

}
