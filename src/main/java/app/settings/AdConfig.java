/*
 * Carries the app's icons, texts, colours, store links, ad unit ids and display flags as public
 * fields. Several setters store into a field whose name differs from the setter's, and fields
 * without a setter keep Java defaults unless assigned.
 */
package app.settings;

/**
 * The app configuration that each screen fills and hands to MainAdActivity.init. One field per
 * concept; the setters write the same fields.
 */
public class AdConfig {
    public int iconRes;
    public int logoRes;
    public int messageRes;
    public String appName;
    public String marketUrl;
    public String promoMarketUrl;
    public String email;
    public String colorPrimary;
    public String colorPrimaryDark;
    public String colorAccent;
    /**
     * Colours are kept as strings; nothing here parses or validates them.
     */
    public String buttonColor;
    /** Launcher activity class name, sent with the badge broadcast. */
    public String badgeClassName;
    public String interstitialUnitId;
    public String rewardUnitId;
    public String bannerAdUnitId;
    /**
     * These flags have no setter: bannerEnabled, preloadInterstitial, debugMode and showAds stay
     * false until a caller assigns them.
     */
    public boolean bannerEnabled;
    public boolean preloadInterstitial;
    public boolean debugMode;
    public boolean showRate;
    public boolean showPro;
    public boolean showAds;
    public int destType;
    public int mode;
    public int layoutStyle;
    public int notifyType;
    public int count;

    public void setIconResId(int iconResId) { this.iconRes = iconResId; }

    public int getIconResId() { return iconRes; }

    /**
     * The label is stored in appName, so code reading appName sees what setLabel wrote.
     */
    public void setLabel(String label) { this.appName = label; }

    public void setStoreUrl(String storeUrl) { this.marketUrl = storeUrl; }

    public void setNotifyType(int notifyType) { this.notifyType = notifyType; }

    public void setContactEmail(String contactEmail) { this.email = contactEmail; }

    public void setPrimaryColor(String color) { this.colorPrimary = color; }

    public void setPrimaryDarkColor(String color) { this.colorPrimaryDark = color; }

    public void setAccentColor(String color) { this.colorAccent = color; }

    public void setClassName(String className) { this.badgeClassName = className; }

    public String getClassName() { return badgeClassName; }

    /**
     * Only the interstitial unit id has a setter; rewardUnitId and bannerAdUnitId must be assigned
     * directly.
     */
    public void setAdUnitId(String adUnitId) { this.interstitialUnitId = adUnitId; }

    public void setShowRate(boolean showRate) { this.showRate = showRate; }

    public void setShowPro(boolean showPro) { this.showPro = showPro; }
}
