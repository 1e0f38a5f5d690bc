package app.launcher;

import android.os.Parcel;
import android.os.Parcelable;

public class LauncherInfo implements Parcelable {

    public int drawableId;
    public String activityPath;
    public String drawableName;
    public String label;
    public boolean showIcon;
    public boolean showLabel;
    public boolean showBadge;
    public int sortOrder;

    public LauncherInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(drawableId);
        dest.writeString(activityPath);
        dest.writeString(drawableName);
        dest.writeString(label);
        // Booleans go out as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte)(showIcon ? 1 : 0));
        dest.writeByte((byte)(showLabel ? 1 : 0));
        dest.writeByte((byte)(showBadge ? 1 : 0));
        dest.writeInt(sortOrder);
    }

    public LauncherInfo(Parcel in) {
        drawableId = in.readInt();
        activityPath = in.readString();
        drawableName = in.readString();
        label = in.readString();
        // Any nonzero byte reads as true.
        showIcon = in.readByte() != 0;
        showLabel = in.readByte() != 0;
        showBadge = in.readByte() != 0;
        sortOrder = in.readInt();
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
