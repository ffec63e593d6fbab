/*
 * Parcelable container that holds a SparseArray and copies it to and from a Parcel whole. The
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package ly.img.android.pesdk.linker;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.HashMap;

public class UIDataMap<Data> implements Parcelable{

    private SparseArray types = new SparseArray<Data>();

    protected UIDataMap(Parcel in) {
        // Reads the array back with the HashMap class loader, so any custom Parcelable values
        // inside must be loadable by that loader.
        types = in.readSparseArray(HashMap.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSparseArray(types);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UIDataMap> CREATOR = new Creator<UIDataMap>() {
        @Override
        public UIDataMap createFromParcel(Parcel in) {
            return new UIDataMap(in);
        }

        @Override
        public UIDataMap[] newArray(int size) {
            return new UIDataMap[size];
        }
    };
}
