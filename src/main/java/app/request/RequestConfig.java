/*
 * Holds an ad configuration and a listener for a request. RequestListener declares no methods and
 * serves only as a type.
 */
package app.request;

import android.content.Context;

import app.settings.AdConfig;

public class RequestConfig {

    public AdConfig config;
    public RequestListener listener;

    public RequestConfig(Context context, AdConfig config, RequestListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public interface RequestListener {
    }

}
