/*
 * Inflates a layout into a view that is shown through the system WindowManager, and changes its
 * transparency. The constructor keeps the application context, inflates the view without a parent
 * and fetches the WindowManager. setAlpha posts the change to a Handler so that the update runs on
 * that handler's thread. layoutParams must be set, and the view added, before the posted task
 * runs.
 */
package app.overlay;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.crash.FirebaseCrash;

import java.util.Arrays;

public class OverlayWindow {
    public Context context;
    /**
     * new Handler() binds to the Looper of the constructing thread, so this object has to be
     * created on a thread that has one, such as the main thread.
     */
    public Handler handler = new Handler();
    public WindowManager.LayoutParams layoutParams;
    public View view;
    public WindowManager windowManager;

    public OverlayWindow(Context context, int viewId){
        // The application context keeps the window from holding on to the caller's activity.
        this.context = context.getApplicationContext();
        // With a null parent, the root's layout attributes are not applied; the view takes
        // layoutParams when it is added.
        view = LayoutInflater.from(this.context).inflate(viewId, null);
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Even an empty click listener makes the view clickable, so the view consumes the touches
        // it receives.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 클릭 시 동작 없음
            }
        });
    }

    public void setAlpha(final float alpha){
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final View currentView = view;
                    final WindowManager.LayoutParams params = layoutParams;
                    params.alpha = alpha;
                    try {
                        // updateViewLayout throws for a view that is not attached to the window
                        // manager; the error is logged and reported here instead.
                        windowManager.updateViewLayout(currentView, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrash.logcat(Log.ERROR, "ContentValues", Arrays.toString(e.getStackTrace()));
                        FirebaseCrash.report(e);
                    }
                }
            });
        }catch(Exception e){
            // This catches failures of posting the task itself; errors raised inside the task are
            // handled by the inner catch.
            e.printStackTrace();
            FirebaseCrash.logcat(Log.ERROR, "ContentValues", Arrays.toString(e.getStackTrace()));
            FirebaseCrash.report(e);
        }
    }
}
