/*
 * Builds a clickable, semi-transparent, full-screen layer with a centered indeterminate spinner,
 * attaches it to the activity's root view and leaves it hidden; hide() sets it GONE again.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {
  public Context context;
  public RelativeLayout overlay;
  public ProgressBar spinner;

  public LoadingOverlay(Context context) {
    int communicatingColor = Color.parseColor("#88000000"); // semi-transparent black
    this.context = context;
    // The context is cast to Activity, so passing any other Context throws ClassCastException.
    ViewGroup rootView = (ViewGroup) ((Activity)context).findViewById(android.R.id.content).getRootView();

    // setup the spinner
    spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleInverse);
    spinner.setIndeterminate(true);
    RelativeLayout.LayoutParams spinnerParams =
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // setup the semi-transparent full-screen overlay
    overlay = new RelativeLayout(context);
    // A clickable overlay consumes touches, so views beneath it get no taps while it is visible.
    overlay.setClickable(true);
    overlay.setBackgroundColor(communicatingColor);
    overlay.setGravity(Gravity.CENTER);
    overlay.addView(spinner); // add the spinner to it

    rootView.addView(overlay, spinnerParams); // finally, set the whole thing up

    // Starts GONE, so the overlay takes no space until its visibility is changed.
    hide();
  }

  public void hide() {
    this.overlay.setVisibility(View.GONE);
  }
}
