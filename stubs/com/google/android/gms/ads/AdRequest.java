/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (not the real SDK): a request that the
 * stand-in ads answer with "no fill".
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
