/*
 * Shows a dismissible dialog with a photo's title, capture date, optional device and image info,
 * and location, all read from a PhotoDetails parcelable that Builder puts in the arguments.
 * onCreate reads that metadata into photoDetails, and onCreateView fills the view binding from it,
 * hiding each row whose text is empty or whose data is missing. When both coordinates are present
 * and nonzero, the map and coordinates rows are shown, and an asynchronous HERE request later
 * replaces the coordinates row with the first address label followed by the coordinates. The
 * injected hereApi must be set before onCreateView reaches getAddress.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.dalsadex.App
import com.dalsadex.displayAddressMap
import com.dalsadex.formatToUserReadableDateAndTimeForProjects
import com.dalsadex.getDateFromStringExifStandard
import com.dalsadex.joinNotEmptyToString
import com.dalsadex.data.api.herev7.HereV7Results
import com.dalsadex.data.model.PhotoDetails
import com.dalsadex.service.HereAPIProvider
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.DialogPhotoDetailsBinding
import com.dalsadex.util.Logger
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoDetailsDialogFragment : BaseDialogFragment(true) {

    companion object {
        const val PARAM_METADATA = "Data"
        const val PARAM_TITLE = "Title"
        private const val ONE_MILLION = 1_000_000
    }

    /**
     * Read from App.instance when the fragment is constructed, so the application instance must
     * already exist at that point.
     */
    private val hereApiKey = App.instance.getString(R.string.here_api_key)

    init {
        setStyle(STYLE_NO_TITLE, 0)
    }

    private var photoDetails: PhotoDetails? = null
    /**
     * When true, the date row also shows the timestamp and the device, camera, dimensions and file
     * rows are filled; it starts as false.
     */
    private var isMoreDetailed = false

    /**
     * Collects the title and metadata into one Bundle that becomes the fragment arguments, so both
     * are restored when the fragment is recreated.
     */
    class Builder {
        private val args = Bundle()

        fun setTitle(title: String?): Builder {
            args.putString(PARAM_TITLE, title)
            return this
        }

        fun setMetadata(metadata: PhotoDetails): Builder {
            args.putParcelable(PARAM_METADATA, metadata)
            return this
        }

        fun build(): PhotoDetailsDialogFragment {
            val dialogFragment = PhotoDetailsDialogFragment()
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    @Inject
    lateinit var hereApi: HereAPIProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true

        // Stays null if the argument is absent; every later read uses safe calls, so missing
        // metadata only hides rows.
        photoDetails = BundleCompat.getParcelable(requireArguments(), PARAM_METADATA, PhotoDetails::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogPhotoDetailsBinding.inflate(inflater, container, false)

        binding.dialogMessageTitle.run {
            text = requireArguments().getString(PARAM_TITLE)
            // A missing title leaves the text empty, so the title row is hidden.
            visibility = if (text.isNotEmpty()) VISIBLE else GONE
        }

        binding.dialogDateTime.run {
            val photoDate = photoDetails?.dateTaken.orEmpty()
            // The date is parsed from the EXIF-style dateTaken string; whenever parsing or
            // formatting yields null, the whole date row is hidden.
            val formattedDate = getDateFromStringExifStandard(photoDate)?.formatToUserReadableDateAndTimeForProjects()
            if (formattedDate == null) {
                visibility = GONE
            } else {
                val dateText = if (isMoreDetailed) {
                    "$formattedDate\n${photoDetails?.timeStamp ?: ""}"
                } else {
                    formattedDate
                }
                text = dateText
                visibility = if (text.isNotEmpty()) VISIBLE else GONE
            }
        }

        if (isMoreDetailed) {
            setDeviceAndImageInfo(binding)
        }

        val latitude = photoDetails?.latitude
        val longitude = photoDetails?.longitude
        // A zero in either coordinate counts as no location, so 52.1, 0.0 hides both the map and
        // the coordinates row.
        val hasValidCoordinates = latitude != null && longitude != null && latitude != 0.0 && longitude != 0.0

        binding.dialogMapImage.run {
            // The map view is always given the coordinates as strings; whether the map is seen
            // depends only on the container visibility set next.
            displayAddressMap(latitude.toString(), longitude.toString(), true)
        }
        binding.dialogMapImageContainer.run {
            visibility = if (hasValidCoordinates) VISIBLE else GONE
        }
        binding.dialogLocation.run {
            // Until the address arrives this shows the raw pair, for example "48.1, 11.5".
            text = "$latitude, $longitude"
            visibility = if (hasValidCoordinates) VISIBLE else GONE
        }
        if (hasValidCoordinates) {
            // The network lookup is started only for valid coordinates.
            getAddress(latitude.toString(), longitude.toString(), binding)
        }

        binding.dialogMessageAccept.run {
            setText(R.string.ok)
            setOnClickListener(::onAcceptClick)
        }

        return binding.root
    }

    private fun setDeviceAndImageInfo(binding: DialogPhotoDetailsBinding) {
        binding.dialogDevice.run {
            text = photoDetails?.device?.trim()
            visibility = if (text.isNotEmpty()) VISIBLE else GONE
        }

        binding.dialogCamera.run {
            // Lens and ISO are combined on one line, separated by ", ".
            text = arrayOf(photoDetails?.lens, photoDetails?.iso).joinNotEmptyToString(", ")
            visibility = if (text.isNotEmpty()) VISIBLE else GONE
        }

        binding.dialogImageDimensions.run {
            val photoDims =0
            val imageWidth = photoDetails?.imageWidth ?: photoDims
            val imageHeight = photoDetails?.imageHeight ?: photoDims
            // Integer division truncates: 4000 x 3000 gives 12000000 / 1_000_000 = 12MP, and 1920
            // x 1080 gives 2073600 / 1_000_000 = 2MP.
            val imageSizeMp = imageWidth * imageHeight / ONE_MILLION
            text = "$imageWidth x $imageHeight - ${imageSizeMp}MP"
            // Missing dimensions fall back to 0, which hides the row.
            visibility = if (imageWidth > 0 && imageHeight > 0) VISIBLE else GONE
        }

        binding.dialogFile.run {
            text = photoDetails?.path
            visibility = if (text.isNotEmpty()) VISIBLE else GONE
        }
    }

    private fun getAddress(latitude: String, longitude: String, binding: DialogPhotoDetailsBinding) {
        // The query is "lat,lon" with no space, and only the first returned item is used below.
        hereApi.getAddressesAtLocation("$latitude,$longitude", hereApiKey, 1)
                .enqueue(object : Callback<HereV7Results> {
                    override fun onFailure(call: Call<HereV7Results>, t: Throwable) {
                        // A failure is only logged, so the raw coordinates set earlier stay on
                        // screen.
                        Logger.error("HERE", "Failed to load addresses by location", t)
                    }

                    override fun onResponse(call: Call<HereV7Results>, response: Response<HereV7Results>) {
                        // An unsuccessful response also leaves the row unchanged.
                        if (response.isSuccessful) {
                            val address = response.body()?.items?.firstOrNull()?.address?.label.orEmpty()
                            binding.dialogLocation.run {
                                // If no label is found, the address is empty and the text starts
                                // with a blank line. The row stays visible because the coordinates
                                // are still in the text.
                                text = "$address\n$latitude, $longitude"
                                visibility = if (text.isNotEmpty()) VISIBLE else GONE
                            }
                        }
                    }
                })
    }

    private fun onAcceptClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }
}
