package app.settings;

/**
 * Holds one push message plus flags for whether it was sent and clicked, both false until set.
 */
public class PushMessage {

    public String title;
    public String message;
    public String imageUrl;
    public String url;
    public int type;
    public boolean isSent = false;
    public boolean isClicked = false;

}
