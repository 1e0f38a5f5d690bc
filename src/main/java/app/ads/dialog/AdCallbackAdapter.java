/*
 * Holds the main ad activity for use as a request listener; it declares no callbacks of its own.
 */
package app.ads.dialog;

import app.request.RequestConfig;

public class AdCallbackAdapter implements RequestConfig.RequestListener {

    public final MainAdActivity activity;

    public AdCallbackAdapter(MainAdActivity activity) {
        this.activity = activity;
    }
}
