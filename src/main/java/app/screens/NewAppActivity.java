/*
 * Screen listing 14 fixed apps in a RecyclerView, each as a PushMessage holding localized name and
 * description, store link code, package name and icon, with AdView slots inserted every 8
 * positions into the same list. NewAppAdapter renders the mixed list and reports clicks, which
 * open the app's store page. After layout, AdLoader configures the ad slots and calls loadAdAt,
 * and each RectAdListener callback loads the slot 8 positions further, so ads load one at a time
 * until the index runs past the list.
 */
package app.screens;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.ads.dialog.MainAdActivity;
import app.core.ads.dialog.adapter.NewAppAdapter;
import app.settings.PushMessage;

import kr.co.dortanix.neoscreenfilter.R;

public class NewAppActivity extends MainAdActivity {
    public LinearLayout backButton;

    /**
     * Mixed list of PushMessage and AdView objects shared with the adapter, AdLoader and loadAdAt;
     * after the ads are inserted, an app's list position no longer equals its loop index.
     */
    public ArrayList<Object> items;
    public RecyclerView recyclerView;

    /**
     * First ad position. The insertion loop, AdLoader and the first loadAdAt use it, and
     * RectAdListener adds 8 per step, so changing the spacing means changing all of them together.
     */
    public final static int startIndex = 0;
    public NewAppAdapter.OnItemClickListener itemClickListener = new ItemClickHandler() {
        @Override
        public void onItemClick(int position) {
            // One Store entries (destType 2) open by link code, the others by package name.
            PushMessage push = (PushMessage) items.get(position);
            String url = push.oneStore ? "onestore://common/product/" + push.linkCode
                    : "market://details?id=" + push.packageName;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    };

    public interface ItemClickHandler extends NewAppAdapter.OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_new_app);

        recyclerView = (RecyclerView) findViewById(R.id.recycleNewApp);
        // Declares that the RecyclerView's own size does not depend on adapter contents, letting
        // it skip re-measuring when items change.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        items = new ArrayList<>();

        // Exactly 14 entries, one per branch for i from 0 to 13; a new app needs both a branch and
        // a larger bound.
        for (int i = 0; i < 14; i++) {
            PushMessage push = new PushMessage();

            String appNames = "";
            String appDetails = "";
            String appLink = "";
            String appImage = "";
            boolean appAd = false;
            int appIcon = 0;

            if (i == 0) {
                appNames = getString(R.string.title_recorder);
                appDetails = getString(R.string.content_recorder);
                appLink = "OA00715208";
                appAd = false;
                appImage = "kr.co.dortanix.recoder";
                appIcon = R.drawable.ic_launcher_recorder;
            }
            else if (i == 1) {
                appNames = getString(R.string.title_face);
                appDetails = getString(R.string.content_face);
                appLink = "OA00711468";
                appAd = false;
                appImage = "kr.co.dortanix.neoface";
                appIcon = R.drawable.ic_launcher_face;
            }
            else if (i == 2) {
                appNames = getString(R.string.title_screen);
                appDetails = getString(R.string.content_screen);
                appLink = "OA00684427";
                appAd = false;
                appImage = "kr.co.dortanix.neoscreenfilter";
                appIcon = R.drawable.ic_launcher_screen;
            }
            else if (i == 3) {
                appNames = getString(R.string.title_screen_pro);
                appDetails = getString(R.string.content_screen_pro);
                appLink = "OA00684427";
                // paid ends up true only for the entry at i == 3.
                appAd = true;
                appImage = "kr.co.dortanix.neoscreenfilter_paid";
                appIcon = R.drawable.ic_launcher_screen_pro;
            }
            else if (i == 4) {
                appNames = getString(R.string.title_bright);
                appDetails = getString(R.string.content_bright);
                appLink = "OA00684143";
                appAd = false;
                appImage = "kr.co.dortanix.neobrightness";
                appIcon = R.drawable.ic_launcher_bright;
            }
            else if (i == 5) {
                appNames = getString(R.string.title_2048);
                appDetails = getString(R.string.content_2048);
                appLink = "OA00684190";
                appAd = false;
                appImage = "kr.co.dortanix.neo2048";
                appIcon = R.drawable.ic_launcher_2048;
            }
            else if (i == 6) {
                appNames = getString(R.string.title_ruler);
                appDetails = getString(R.string.content_ruler);
                appLink = "OA00684137";
                appAd = false;
                appImage = "kr.co.dortanix.rulerandroid";
                appIcon = R.drawable.ic_launcher_ruler;
            }
            else if (i == 7) {
                appNames = getString(R.string.title_compass);
                appDetails = getString(R.string.content_compass);
                appLink = "OA00684693";
                appAd = false;
                appImage = "kr.co.dortanix.neocompass";
                appIcon = R.drawable.ic_launcher_compass;
            }
            else if (i == 8) {
                appNames = getString(R.string.title_dog);
                appDetails = getString(R.string.content_dog);
                appLink = "OA00684426";
                appAd = false;
                appImage = "kr.co.dortanix.neofrequency";
                appIcon = R.drawable.ic_launcher_dog;
            }
            else if (i == 9) {
                appNames = getString(R.string.title_calcul);
                appDetails = getString(R.string.content_calcul);
                appLink = "OA00684432";
                appAd = false;
                appImage = "kr.co.dortanix.neocalculator";
                appIcon = R.drawable.ic_launcher_calcul;
            }
            else if (i == 10) {
                appNames = getString(R.string.title_drum);
                appDetails = getString(R.string.content_drum);
                appLink = "OA00684186";
                appAd = false;
                appImage = "kr.co.dortanix.neodrum";
                appIcon = R.drawable.ic_launcher_drum;
            }
            else if (i == 11) {
                appNames = getString(R.string.title_hearing);
                appDetails = getString(R.string.content_hearing);
                appLink = "OA00684384";
                appAd = false;
                appImage = "kr.co.dortanix.neohearingage";
                appIcon = R.drawable.ic_launcher_hearing;
            }
            else if (i == 12) {
                appNames = getString(R.string.title_magnetic);
                appDetails = getString(R.string.content_magnetic);
                appLink = "OA00689368";
                appAd = false;
                appImage = "kr.co.dortanix.neomagnetic";
                appIcon = R.drawable.ic_launcher_magnetic;
            }
            else if (i == 13) {
                appNames = getString(R.string.title_protractor);
                appDetails = getString(R.string.content_protractor);
                appLink = "OA00684685";
                appAd = false;
                appImage = "kr.co.dortanix.protractor";
                appIcon = R.drawable.ic_launcher_protractor;
            }

            push.packageName = appImage;
            push.linkCode = appLink;
            push.iconRes = appIcon;
            push.name = appNames;
            push.description = appDetails;
            push.paid = appAd;
            // Every entry gets the same isClicked value (the store badge), true only when destType
            // is 2.
            if (destType == 2)
                push.oneStore = true;
            else
                push.oneStore = false;

            items.add(push);
        }

        // Insert an AdView every 8 positions, starting at startIndex.
        for (int i = startIndex; i <= items.size(); i += 8) {
            AdView adRectView = new AdView(this);
            // Inserting shifts the following apps down one place, and the loop bound rechecks the
            // growing size. With 14 apps: i=0 inserts at 0 (size 15), i=8 inserts at 8 (size 16),
            // i=16 is still <= 16 and appends (size 17), and i=24 stops, leaving AdViews at 0, 8
            // and 16.
            items.add(i, adRectView);
        }

        // Set up and load the ads once the list view has been laid out.
        recyclerView.post(new AdLoader(this));

        // The adapter gets the same list object that the ad code indexes, so ad positions line up
        // with rows.
        NewAppAdapter adapter = new NewAppAdapter(this, items, itemClickListener);
        recyclerView.setAdapter(adapter);

        // The layout supplies its own title row and back control, so the action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        LinearLayout llTitle = (LinearLayout) findViewById(R.id.llNewAppTitle);
        // titleColor is inherited and must be a valid color string, or parseColor throws
        // IllegalArgumentException.
        llTitle.setBackgroundColor(Color.parseColor(titleColor));

        backButton = (LinearLayout) findViewById(R.id.llNewAppBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike SettingsActivity, back here closes the screen with no confirmation.
                finish();
            }
        });
    }

    /**
     * Loads the ad in one slot and chains to the next: the RectAdListener attached here calls this
     * again with adIndex + 8 on load or failure. Any index at or past the list end ends the chain
     * silently; with 17 items the calls go 0, 8, 16, and then 24 does nothing.
     */
    public static void loadAdAt(NewAppActivity activity, int adIndex) {
        if (adIndex < activity.items.size()) {
            Object item = activity.items.get(adIndex);
            // A non-AdView slot means the stride no longer matches the insertion loop, and this
            // throws instead of loading the wrong item.
            if (!(item instanceof AdView)) {
                throw new ClassCastException("Expected item at index " + adIndex
                        + " to be a RectAdView");
            }
            AdView adView = (AdView) item;
            adView.setAdListener(new RectAdListener(activity, adIndex));
            AdRequest adRequest = new AdRequest.Builder().build();
            // The next request starts only from this ad's listener, so the slots load one after
            // another.
            adView.loadAd(adRequest);
        }
    }
}
