/*
 * Tests of the new-apps list that build the activity with Robolectric, take the RecyclerView's
 * adapter, and create and bind view holders by hand instead of relying on layout. setUp resets the
 * app singletons first, so each test starts from a fresh state. All three tests read rows through
 * the same adapter. The ad test relies on idling the main looper so that queued ad callbacks
 * actually run.
 */
package kr.co.dortanix.neoscreenfilter;

import static kr.co.dortanix.neoscreenfilter.AppTestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ads.dialog.adapter.NewAppAdapter;
import kr.co.dortanix.neoscreenfilter.view.NewAppScreenActivity;

/** The new-apps screen. */
@RunWith(RobolectricTestRunner.class)
public class NewAppScreenActivityTest {

    private NewAppScreenActivity activity;
    private RecyclerView list;
    private NewAppAdapter adapter;

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
        activity = Robolectric.buildActivity(NewAppScreenActivity.class).setup().get();
        list = activity.findViewById(R.id.recycleNewApp);
        // The cast assumes the list is backed by a NewAppAdapter; any other adapter makes every
        // test fail here with a ClassCastException.
        adapter = (NewAppAdapter) list.getAdapter();
    }

    /**
     * Builds the holder for whatever view type the position has, then binds it. An ad position
     * (type 2) would fail the cast to NewAppViewHolder, so callers pass only app positions.
     */
    private NewAppAdapter.NewAppViewHolder appRow(int position) {
        NewAppAdapter.NewAppViewHolder holder =
                (NewAppAdapter.NewAppViewHolder) adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void listShowsAppsBetweenAdsAndOpensTheTappedApp() {
        // The 17 rows include the ad rows at 0, 8 and 16 that the other test checks, so the first
        // app sits at position 1.
        assertEquals(17, adapter.getItemCount());
        NewAppAdapter.NewAppViewHolder first = appRow(1);
        assertEquals(activity.getString(R.string.title_recorder), first.titleView.getText().toString());
        assertEquals(activity.getString(R.string.content_recorder), first.descriptionView.getText().toString());
        assertEquals("free", first.actionButton.getText().toString());
        assertEquals("pro", appRow(4).actionButton.getText().toString());

        // Position 9 is the first app after the middle ad row. Tapping its card must start a
        // market intent for that app's package.
        appRow(9).cardView.performClick();
        assertEquals("market://details?id=kr.co.dortanix.neocompass", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.llNewAppBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adRowsHoldTheirAdViews() {
        for (int position : new int[] {0, 8, 16}) {
            // View type 2 marks an ad row, whose holder item view is a FrameLayout wrapping the
            // AdView.
            assertEquals(2, adapter.getItemViewType(position));
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 2);
            adapter.onBindViewHolder(holder, position);
            assertTrue(((FrameLayout) holder.itemView).getChildAt(0) instanceof AdView);
        }
        // Position 15 is the last app, just before the final ad row, and uses type 0.
        assertEquals(0, adapter.getItemViewType(15));
    }

    @Test
    public void adSlotsLoadOneAfterAnotherAndTheChainStopsAtTheEnd() {
        // Idling runs every posted ad callback, including any loads those callbacks start, until
        // the queue is empty. Fixed counts of three log entries per tag afterwards show that the
        // chain of loads ends.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, logged("MobileAds").size());
        assertEquals(3, logged("MainActivity").size());
    }
}
