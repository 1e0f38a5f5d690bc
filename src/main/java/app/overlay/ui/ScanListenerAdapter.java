/*
 * Implements OptionListenerHolder.Callback and stores the FilterActivity passed to its
 * constructor.
 */
package app.overlay.ui;

import app.callback.OptionListenerHolder;

public class ScanListenerAdapter implements OptionListenerHolder.Callback {
    public final FilterActivity activity;

    public ScanListenerAdapter(FilterActivity activity) {
        this.activity = activity;
    }

}
