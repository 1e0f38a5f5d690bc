/*
 * Pairs a notification payload with callbacks for the outcomes a notification action can have. The
 * constructor sets only the payload, so the listener stays null until it is assigned; each
 * callback receives a Context.
 */
package app.notification.action;

import android.content.Context;

import app.notification.NotificationPayload;

public class PendingAction {

    public NotificationPayload info;
    public PendingAction.ActionListener listener;

    public PendingAction(NotificationPayload info) {
        this.info = info;
    }

    public interface ActionListener {
        void onPositiveAction(Context context);

        void onNegativeAction(Context context);

        void onCancelAction(Context context);

        void onDismissAction(Context context);

        void onTaskRemoveAction(Context context);

        void onHeartUpAction(Context context);

        void onHintDeleteAction(Context context);
    }

}
