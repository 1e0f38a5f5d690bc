/*
 * A MainAdActivity subtype that holds two listener holders and a request-code constant of 0.
 */
package app.overlay.ui;

import app.ads.dialog.MainAdActivity;
import app.callback.OptionListenerHolder;
import app.callback.SettingsListenerHolder;

public class FilterActivity extends MainAdActivity {
    public final static int NO_REQUEST = 0;
    public SettingsListenerHolder settingsListener;
    public OptionListenerHolder scanListener;
}
