/*
 * Holds an int id, a key string and a path string in final fields, and is Parcelable so it can
 * pass through a Parcel. writeToParcel writes id, key and path in that order, and CREATOR rebuilds
 * the item through the Parcel constructor.
 */
package com.altetec.polagram.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class AWSUploadItem implements Parcelable {
    public final int id;
    public final String key;
    public final String path;

    public AWSUploadItem(int id, String key, String path) {
        this.id = id;
        this.key = key;
        this.path = path;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.path);
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, then key, then path. Swapping two
     * reads would give each field the other's value.
     */
    protected AWSUploadItem(Parcel in) {
        this.id = in.readInt();
        this.key = in.readString();
        this.path = in.readString();
    }

    public static final Parcelable.Creator<AWSUploadItem> CREATOR = new Parcelable.Creator<AWSUploadItem>() {
        @Override
        public AWSUploadItem createFromParcel(Parcel source) {
            return new AWSUploadItem(source);
        }

        @Override
        public AWSUploadItem[] newArray(int size) {
            return new AWSUploadItem[size];
        }
    };
}
