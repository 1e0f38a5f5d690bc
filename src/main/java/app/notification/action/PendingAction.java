package app.notification.action;

import app.notification.NotificationPayload;

/**
 * Wraps a payload; the listener starts null and is set separately.
 */
public class PendingAction {

    public NotificationPayload info;
    public PendingAction.ActionListener listener;

    public PendingAction(NotificationPayload info) {
        this.info = info;
    }

    public interface ActionListener {
    }

}
