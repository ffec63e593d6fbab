package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

class EditorSaveSettings : SaveSettings {

    /**
     * Creates a new instance of EditorSaveSettings
     */
    constructor()


    //region Parcelable

    /**
     * Creates a EditorSaveSettings instance
     * from a parcel
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks up
     * by that name.
     */
    companion object {
        /**
         * Special parcelable creator
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<EditorSaveSettings> {
            // All field reading is done by the SaveSettings parcel constructor.
            override fun createFromParcel(source: Parcel): EditorSaveSettings {
                return EditorSaveSettings(source)
            }

            override fun newArray(size: Int): Array<EditorSaveSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
    //endregion

}
