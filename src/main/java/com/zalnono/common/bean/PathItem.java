/*
 * Parcelable value holding a media item's id, path, duration, type and two URL strings.
 * writeToParcel, readFromParcel and the Parcel constructor all use the order long, string, long,
 * int, string, string. A field change must be made in all three places.
 */
package com.zalnono.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PathItem implements Parcelable {
    public long id = 0;
    public String path = "";
    public long duration = 0;
    /**
     * Defaults to 1 unless a constructor or parcel sets it.
     */
    public int type = 1;
    public String serviceUrl = "";
    public String serivceImageUrl = "";

    public PathItem() {

    }

    /**
     * The two URL fields keep their empty-string defaults.
     */
    public PathItem(long id, String path, long duration, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.type = type;
    }

    /**
     * Refills an existing instance in place. The reads must stay in writeToParcel's order, or
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel parcel) {
        this.id = parcel.readLong();
        // readString returns null if null was written, so path can be null after unparceling.
        this.path = parcel.readString();
        this.duration = parcel.readLong();
        this.type = parcel.readInt();
        this.serviceUrl = parcel.readString();
        this.serivceImageUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.path);
        parcel.writeLong(this.duration);
        parcel.writeInt(this.type);
        parcel.writeString(this.serviceUrl);
        parcel.writeString(this.serivceImageUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public PathItem(Parcel parcel) {
        this.id = parcel.readLong();
        this.path = parcel.readString();
        this.duration = parcel.readLong();
        this.type = parcel.readInt();
        this.serviceUrl = parcel.readString();
        this.serivceImageUrl = parcel.readString();
    }

    public static final Creator<PathItem> CREATOR = new Creator<PathItem>() {
        @Override
        public PathItem createFromParcel(Parcel parcel) {
            return new PathItem(parcel);
        }

        @Override
        public PathItem[] newArray(int i) {
            // Entries start as null; the caller fills them.
            return new PathItem[i];
        }
    };
}
