/*
 * Holds the settings of one notification channel in public fields, which callers may assign
 * directly or through the setters; each setter only stores its argument, with no checks.
 */
package app.launcher;

/**
 * A notification channel as IntroActivity describes it; NotificationHelper.createChannel creates
 * it and the type (1 or 2) tells which stored channel id it becomes.
 */
public class ChannelConfig {
    public int type;
    public String id;
    public String name;
    public String description;
    public int importance;
    public int category;
    public boolean showBadge;
    public boolean lights;
    public boolean vibration;
    /**
     * vibration and lockscreenVisibility have no setter, so unless a caller assigns them they stay
     * false and 0.
     */
    public int lockscreenVisibility;

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    /**
     * The channel id lives in the field id; getChannelId returns whatever was last set, or null
     * before any call.
     */
    public void setChannelId(String id) { this.id = id; }

    public String getChannelId() { return id; }

    public void setChannelName(String name) { this.name = name; }

    public void setChannelDesc(String description) { this.description = description; }

    public void setImportance(int importance) { this.importance = importance; }

    public void setCategory(int category) { this.category = category; }

    public void setShowBadge(boolean showBadge) { this.showBadge = showBadge; }

    public void setEnableLights(boolean lights) { this.lights = lights; }
}
