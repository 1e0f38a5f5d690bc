package app.settings;

/**
 * One app row of the new-apps list: its package name, One Store link code, name, description and
 * icon, whether it is paid and whether it opens in One Store; both flags false until set.
 */
public class PushMessage {

    public String packageName;
    public String linkCode;
    public String description;
    public String name;
    public int iconRes;
    public boolean paid = false;
    public boolean oneStore = false;

}
