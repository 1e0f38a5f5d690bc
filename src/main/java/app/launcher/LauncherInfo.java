/*
 * Carries a notification's id, texts, channel, flags and priority between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and CREATOR lets Android rebuild instances from a parcel.
 */
package app.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class LauncherInfo implements Parcelable {

    public int notificationId;
    public String title;
    public String content;
    public String channelId;
    public boolean autoCancel;
    public boolean ongoing;
    public boolean silent;
    public int priority;

    public LauncherInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notificationId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(channelId);
        // Each boolean travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte)(autoCancel ? 1 : 0));
        dest.writeByte((byte)(ongoing ? 1 : 0));
        dest.writeByte((byte)(silent ? 1 : 0));
        dest.writeInt(priority);
    }

    /**
     * Reads fields in exactly the order they were written above; reordering either side shifts
     * every later field.
     */
    public LauncherInfo(Parcel in) {
        notificationId = in.readInt();
        title = in.readString();
        content = in.readString();
        channelId = in.readString();
        autoCancel = in.readByte() != 0;
        ongoing = in.readByte() != 0;
        silent = in.readByte() != 0;
        priority = in.readInt();
    }

    public static final Parcelable.Creator<LauncherInfo> CREATOR = new Parcelable.Creator<LauncherInfo>() {
        @Override
        public LauncherInfo createFromParcel(Parcel in) {
            return new LauncherInfo(in);
        }

        @Override
        public LauncherInfo[] newArray(int size) {
            return new LauncherInfo[size];
        }
    };
}
