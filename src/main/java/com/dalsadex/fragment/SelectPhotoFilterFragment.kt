/*
 * Shows a sheet of filters for the photo held by the activity-scoped crop view model, and forwards
 * each filter the user taps to `listener`. When the view model publishes an image, `onImageLoaded`
 * scales and rotates it into a small preview, then gives the preview and the current filter to the
 * list adapter. `originalImageHash` remembers which bitmap the preview was built from, so repeated
 * emissions of the same bitmap are skipped. `onDestroyView` clears that hash and releases the
 * adapter's resources, so a recreated view builds its preview again.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsadex.image.FilterType
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectPhotoFilterBinding
import com.dalsadex.util.Logger
import com.dalsadex.view.BlockEventsTouchListener
import kotlin.math.roundToInt
import com.dalsadex.core.R as CoreR

@Suppress("DEPRECATION")
class SelectPhotoFilterFragment : BaseFragment() {

    /**
     * When no listener is set, a filter tap reports false to the adapter.
     */
    var listener: PhotoFilterListener? = null
        private set
    fun setListener(listener: PhotoFilterListener?) { this.listener = listener }

    /**
     * Scoped to the activity, so this fragment sees the same image state as the other crop
     * screens.
     */
    private val viewModel: PhotoCropViewModel by activityViewModels()

    private var binding: SelectPhotoFilterBinding? = null

    /**
     * Hash of the bitmap the current preview came from; null means no preview has been built for
     * this view yet.
     */
    private var originalImageHash: Int? = null

    /**
     * Read from the list itself, so it is null before `onCreateView` runs and after
     * `onDestroyView` clears `binding`.
     */
    private val adapter: SelectPhotoFilterAdapter?
        get() = binding?.selectFilterList?.adapter as? SelectPhotoFilterAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned exactly once, in whichever orientation branch runs below.
        val screenWidth: Int
        binding = SelectPhotoFilterBinding.inflate(inflater, container, false).also {
            // No touch outside
            it.root.setOnTouchListener(BlockEventsTouchListener())

            // Landscape uses the fixed sheet width with a three-column grid; portrait uses the
            // full display width with one horizontal row.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                screenWidth = resources.getDimensionPixelSize(R.dimen.sheet_width)
                it.selectFilterList.layoutManager = GridLayoutManager(requireContext(), 3)
            } else {
                screenWidth = resources.displayMetrics.widthPixels
                it.selectFilterList.layoutManager =
                    LinearLayoutManager(
                        requireContext(), LinearLayoutManager.HORIZONTAL, false
                    )
            }
            it.selectFilterList.layoutParams.width = screenWidth
            it.selectFilterBack.setOnClickListener(this::onNavigateBackClick)

            setupFilterAdapter(it)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle stops callbacks after `onDestroyView`, and by this
        // point `onCreateView` has already attached the adapter.
        viewModel.imageLiveData.observe(viewLifecycleOwner, ::onImageLoaded)
    }

    private fun setupFilterAdapter(viewBinding: SelectPhotoFilterBinding) {
        // Exclude AUTO_ENHANCE from the manual filter list
        val availableFilters = FilterType.entries.filter { it != FilterType.AUTO_ENHANCE }
        
        // The adapter receives the listener's answer, or false when there is no listener.
        val adapter = SelectPhotoFilterAdapter(
            filters = availableFilters,
            onFilterSelected = { filterType ->
                listener?.onSelectFilter(filterType) ?: false
            }
        )
        viewBinding.selectFilterList.adapter = adapter
        viewBinding.selectFilterOk.setOnClickListener {
            // Navigate back
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Does nothing when there is no bitmap or adapter yet, or when the bitmap has the same hash as
     * the one already previewed.
     */
    private fun onImageLoaded(result: LoaderLiveDataResult<PhotoCropViewModel.ScaledBitmapInfo>?) {
        val bitmap = result?.data?.originalBitmap ?: return
        val adapter = adapter ?: return
        val originalImageHash = originalImageHash
        val newImageHash = bitmap.hashCode()

        if (originalImageHash != null && originalImageHash == newImageHash) {
            return
        }

        try {
            val requiredImageSize =
                resources.getDimensionPixelSize(CoreR.dimen.product_item_icon_size)

            // Scale factor rounded to one decimal, at least 0.1
            val scale =
                ((requiredImageSize.toDouble() / bitmap.width * 10).roundToInt().coerceAtLeast(1) / 10.0)
            // The scale is rounded to one decimal place with a floor of 0.1. For example, with a
            // 96 px icon size, a 1000 px wide image gives 0.96 → 1 → 0.1, and a 50 px wide image
            // gives 19.2 → 19 → 1.9, which enlarges it.
            var scaledImage = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * scale).toInt(),
                (bitmap.height * scale).toInt(),
                true
            )

            // Multiples of 360 skip rotation; -90 % 360 is -90, so negative angles still rotate.
            if (result.data.rotation % 360 != 0) {
                try {
                    val rotationMatrix = Matrix().apply {
                        this.postRotate(result.data.rotation.toFloat())
                    }

                    // The rotated copy replaces the scaled bitmap, which is then recycled. If
                    // rotation throws, the unrotated scaled bitmap is used instead.
                    val originalForRotation = scaledImage
                    scaledImage = Bitmap.createBitmap(
                        originalForRotation,
                        0,
                        0,
                        originalForRotation.width,
                        originalForRotation.height,
                        rotationMatrix,
                        true
                    )
                    originalForRotation.recycle()

                } catch (e: Exception) {
                }
            }

            // The hash is stored only after the preview is built successfully, so a failure lets
            // the next emission try again.
            this.originalImageHash = newImageHash
            adapter.currentFilter = result.data.filterType
            adapter.previewImage = scaledImage
        } catch (e: Exception) {
            Logger.error("SelectPhotoFilterFragment", "Failed to build filter preview", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a recreated view does not skip building its first preview.
        originalImageHash = null
        adapter?.releaseResources()
        binding = null
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * The Boolean from `onSelectFilter` is handed straight to the adapter as the result of the
     * tap.
     */
    interface PhotoFilterListener {
        fun onSelectFilter(type: FilterType): Boolean
    }
}
