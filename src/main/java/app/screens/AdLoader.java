/*
 * Prepares the AdView slots in a NewAppActivity list as medium rectangles, using the activity's
 * pageUrl as ad unit ID, then starts loading at the first slot.
 */
package app.screens;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdLoader implements Runnable {
    public final NewAppActivity activity;

    public AdLoader(NewAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Uses the same stride of 8 from startIndex as the insertion loop in NewAppActivity, which
        // the AdView cast depends on.
        for (int i = NewAppActivity.startIndex; i <= activity.items.size(); i += 8) {
            AdView adRectView = (AdView) activity.items.get(i);
            adRectView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adRectView.setAdUnitId(activity.pageUrl);
        }

        // Load the first Rect ad in the items list.
        NewAppActivity.loadAdAt(activity, NewAppActivity.startIndex);
    }
}
