package app.overlay;

import android.content.Context;
import android.content.Intent;

import kr.co.dortanix.neoscreenfilter.R;

public class FilterOverlayWindow extends OverlayWindow {

    public FilterOverlayWindow(Context context, Intent serviceIntent) {
        // Always inflates the main overlay layout; serviceIntent is not used.
        super(context, R.layout.view_main_window_manager);
    }

    /**
     * Starts false and is never changed in this class.
     */
    public boolean visible = false;

    /**
     * Set once the main screen has taken the window off the screen.
     */
    public boolean removed = false;

}
