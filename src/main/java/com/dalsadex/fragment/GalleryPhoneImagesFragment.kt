/*
 * Shows the images of either one phone album or a ready-made smart album in the gallery grid. It
 * adds a year and month bar for moving through the grid and an easy picker bottom sheet that
 * switches a best-quality filter on or off. The two createInstance factories write the arguments
 * that choose the mode. For a smart album the photos travel in the bundle and seed the view model;
 * for a regular album only its id is passed. The view model's LiveData drive the date bar, the
 * year spinner, the month chips and the picker button. Scrolling the grid moves the header
 * selection, and choosing a year or month scrolls the grid. A year and month passed in the
 * arguments are held as pending until the items arrive.
 */
package com.dalsadex.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalsadex.adapter.MonthAdapter
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.GalleryImageItem
import com.dalsadex.data.domain.GalleryItem
import com.dalsadex.data.domain.GalleryPhoneAlbum
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.getOptionalInt
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel
import com.dalsadex.putOptionalInt
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EasyPickerBottomSheetDialogBinding
import com.dalsadex.util.AnalyticsEventHelper
import java.util.Calendar

class GalleryPhoneImagesFragment : GalleryImagesFragment() {
    override val pictureSource = GalleryPictureSource.PHONE

    override val headerTitle: String? by lazy { requireArguments().getString(ARGUMENT_ALBUM_NAME) }

    override val subtitle by lazy { requireArguments().getString(ARGUMENT_ALBUM_SUBTITLE) }

    /**
     * Falls back to an empty string when the bundle holds no id, which is the case for smart
     * albums built by the first factory.
     */
    override val albumKey: String by lazy { requireArguments().getString(ARGUMENT_ALBUM_ID) ?: "" }

    /**
     * The initializer runs onInitializeViewModel only when the view model is first built. A
     * fragment recreated while the same view model is kept does not seed it again.
     */
    override val viewModel: GalleryPhoneImagesViewModel by viewModels { viewModelFactory { initializer { GalleryPhoneImagesViewModel(createSavedStateHandle()).apply { onInitializeViewModel(this) } } } }

    /**
     * Read from the arguments on each access. It is false when the key is absent, because
     * getBoolean defaults to false.
     */
    private val isSmartAlbum: Boolean
        get() = requireArguments().getBoolean(ARGUMENT_IS_SMART_ALBUM)

    /**
     * Added to the hosting activity's lifecycle in onAttach and removed in onDetach. Every
     * activity ON_STOP therefore resets the view model, even while this fragment stays attached.
     */
    private val activityEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_STOP) {
            viewModel.reset()
        }
    }
    /**
     * Built on the first picker click after a best-quality result exists. It is kept so that later
     * load results can refresh it, and it is cleared in onDestroyView.
     */
    private var easyPickerBottomSheetDialog: EasyPickerDialog? = null

    /**
     * The last section list that had at least two entries. It backs getMonthsForYear and lets the
     * scroll listener map a year to a spinner position.
     */
    private var dateSections: List<GalleryPhoneImagesViewModel.YearMonthSection>?=null
    private var selectedYear: Int? = null
    private var selectedMonth: Int? = null
    /**
     * Set by a spinner touch, a month chip click or the posted preview selection. The grid scroll
     * listener clears it after each scroll event, so a year selection jumps to that year's newest
     * month only while the flag is still set.
     */
    private var isScrollFromSpinnerSelection = false

    /**
     * The year and month requested through the arguments. They wait here until the grid holds
     * items that can match them, and whichever of onUpdateAdapterItems or the year listener
     * scrolls first clears them.
     */
    private var pendingScrollYear: Int? = null
    private var pendingScrollMonth: Int? = null
    /**
     * Makes sure the preview year and month are armed only once, even though updateYearAdapter
     * runs again for every accepted section list.
     */
    private var isPreviewScrollArmed = false


    companion object {
        private const val ARGUMENT_ALBUM_NAME = "AlbumName"
        private const val ARGUMENT_ALBUM_SUBTITLE = "AlbumSubtitle"
        private const val ARGUMENT_ALBUM_IMAGES = "AlbumImages"
        private const val ARGUMENT_ALBUM_IMAGES_SIZE = "AlbumImagesSize"
        private const val ARGUMENT_IS_SMART_ALBUM = "IsSmartAlbum"
        private const val ARGUMENT_ALBUM_ID = "AlbumId"

        /**
         * The month is compared with Calendar.MONTH + 1 in findPositionForYearMonth, so callers
         * pass a 1-based month.
         */
        private const val ARGUMENT_YEAR = "Year"
        private const val ARGUMENT_MONTH = "Month"

        /**
         * Smart album variant. It stores the photos as a parcelable list together with their
         * count, which trackSmartAlbumViewed reports later. No album id is stored.
         */
        fun createInstance(
            smartPhoneAlbum: GallerySmartAlbum,
        ): GalleryPhoneImagesFragment = GalleryPhoneImagesFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_ALBUM_SUBTITLE, smartPhoneAlbum.subtitle)
                putString(ARGUMENT_ALBUM_NAME, smartPhoneAlbum.title)
                putParcelableArrayList(
                    ARGUMENT_ALBUM_IMAGES,
                    ArrayList(smartPhoneAlbum.photos)
                )
                putInt(
                    ARGUMENT_ALBUM_IMAGES_SIZE,
                    smartPhoneAlbum.photos.size
                )
                putBoolean(ARGUMENT_IS_SMART_ALBUM, true)
            }
        }

        /**
         * Regular album variant. It passes the id and title, plus an optional year and month that
         * the fragment scrolls to once the date bar and the images have loaded.
         */
        fun createInstance(
            galleryPhoneAlbum: GalleryPhoneAlbum,
            year: Int? = null,
            month: Int? = null,
        ): GalleryPhoneImagesFragment = GalleryPhoneImagesFragment().apply {
            arguments = Bundle().apply {
                putString(ARGUMENT_ALBUM_ID, galleryPhoneAlbum.id)
                putString(ARGUMENT_ALBUM_NAME, galleryPhoneAlbum.title)
                putBoolean(ARGUMENT_IS_SMART_ALBUM, false)

                putOptionalInt(ARGUMENT_YEAR, year)
                putOptionalInt(ARGUMENT_MONTH, month)

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDateGroupedImagesChange also hides this bar whenever fewer than two sections arrive.
        viewModel.showDateBarLiveData.observe(viewLifecycleOwner) { isVisible ->
            viewBinding?.galleryGridHeaderDates?.datesBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        viewModel.dateGroupedImagesLiveData.observe(viewLifecycleOwner) { sections ->
            onDateGroupedImagesChange(sections)
        }

        // On each scroll event the header is synced to the first visible dated image, and then the
        // user-selection flag is cleared. A spinner change made by that sync is therefore not
        // handled as a user pick.
        viewBinding?.galleryGrid?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateMonthChipForVisibleItems()
                isScrollFromSpinnerSelection = false
            }
        })

        viewBinding?.galleryGridEasyPickerButton?.setOnClickListener {
            showEasyPickerDialog()
        }
        // Each result updates the picker button and, when one exists, the open dialog.
        viewModel.bestQualityImagesLiveData.observe(viewLifecycleOwner) {
            onBestQualityImagesLoadResult(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop of the fragment, so a smart album view is reported once per stop.
        trackSmartAlbumViewed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog holds view bindings and the fragment's context. Dismissing and dropping it
        // here means the next click builds a new one against the new view.
        easyPickerBottomSheetDialog?.dismiss()
        easyPickerBottomSheetDialog = null
    }

    /**
     * Counts the selected images from the view model's loaded list, or from the adapter's list
     * with nulls removed when that is missing. If neither exists, nothing is tracked. Easy picker
     * use is reported only while the filter is on.
     */
    private fun trackSmartAlbumViewed() {
        if (isSmartAlbum) {
            val selectedImagesCount = getSelectedImagesCount(
                viewModel.imagesLiveData.value?.data ?: gridAdapter?.currentList?.filterNotNull() ?: return
            )
            val smartAlbumSize = requireArguments().getInt(ARGUMENT_ALBUM_IMAGES_SIZE)
            AnalyticsEventHelper.onSmartAlbumViewed(
                galleryViewModel.config.trackingConfig, selectedImagesCount, smartAlbumSize
            )

            if (viewModel.isEasyPickerEnabled) {
                AnalyticsEventHelper.onEasyPickerUsed(selectedImagesCount)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.lifecycle?.addObserver(activityEventObserver)
    }

    override fun onDetach() {
        super.onDetach()
        activity?.lifecycle?.removeObserver(activityEventObserver)
    }

    private fun onInitializeViewModel(viewModel: GalleryPhoneImagesViewModel) {
        // The smart album path needs the image list argument that the smart album factory always
        // writes.
        if (isSmartAlbum) {
            viewModel.initWithImages(
                galleryViewModel,
                imagesList = BundleCompat.getParcelableArrayList(
                    requireArguments(),
                    ARGUMENT_ALBUM_IMAGES,
                    GalleryImage::class.java
                )!!
            )
        } else {
            viewModel.initWithAlbumId(galleryViewModel, albumKey)
        }
    }

    override fun onUpdateAdapterItems(isLoading: Boolean, items: List<GalleryItem>?) {
        // Fast scroll is turned off while loading. The base class must refresh the adapter first
        // so that a pending preview month can be found among the new items. The pending pair is
        // cleared after one attempt, even if no item matched.
        isFastScrollEnabled = !isLoading
        viewBinding?.badgeView?.visibility =
            if (viewModel.isEasyPickerEnabled) View.VISIBLE else View.GONE
        super.onUpdateAdapterItems(isLoading, items)
        pendingScrollYear?.let { year ->
            pendingScrollMonth?.let { month ->
                scrollToYearMonth(year, month)
                pendingScrollYear = null
                pendingScrollMonth = null
            }
        }
    }

    /**
     * Reuses the stored dialog or creates it once a best-quality result has been emitted; before
     * that a click does nothing. An error state shows a single tagged message dialog instead of
     * the sheet.
     */
    private fun showEasyPickerDialog() {
        val dialog = easyPickerBottomSheetDialog ?: run {
           val loadState = viewModel.bestQualityImagesLiveData.value
            if (loadState == null) {
                return
            }
            EasyPickerDialog().apply {
                easyPickerBottomSheetDialog = this
                updateEasyPickerDialogView(this, loadState)
            }
        }
        val loadState = viewModel.bestQualityImagesLiveData.value
        if (loadState?.state == LiveDataState.ERROR) {
            showDialogFragmentIfNotExist("EasyPickerError") {
                MessageDialogFragment.Builder()
                    .setTitle(getString(R.string.error_message_title))
                    .setMessage(loadState.error!!.message)
                    .build()
            }
        } else {
            dialog.show()
        }
    }

    /**
     * The container is always shown. The button appears only when the picker is available and the
     * result is loading or finished with at least one item, so a finished empty list hides it.
     */
    fun onBestQualityImagesLoadResult(loadState: LoaderLiveDataResult<List<GalleryItem>>?) {
        val isPreloading =
            loadState?.state == LiveDataState.LOAD
        val hasImages = loadState != null && loadState.state == LiveDataState.FINISH
                && !loadState.data.isNullOrEmpty()
        viewBinding?.galleryGridEasyPickerContainer?.visibility = View.VISIBLE
        viewBinding?.galleryGridEasyPickerButton?.visibility =
            if (viewModel.isEasyPickerAvailable && (isPreloading || hasImages)) View.VISIBLE else View.GONE

        easyPickerBottomSheetDialog?.let { updateEasyPickerDialogView(it, loadState) }
    }

    /**
     * Shows the preloader during LOAD and the switch only when finished data is non-empty, and the
     * switch mirrors the view model's flag. On ERROR the sheet closes and an error dialog appears,
     * but only if the sheet was open or the filter was on. A finished empty result just closes the
     * sheet.
     */
    private fun updateEasyPickerDialogView(
        easyPickerDialog: EasyPickerDialog,
        loadState: LoaderLiveDataResult<List<GalleryItem>>?,
    ) {
        val isPreloading = loadState?.state == LiveDataState.LOAD
        val hasImages = loadState?.state == LiveDataState.FINISH
                && !loadState.data.isNullOrEmpty()
        val isEasyPickerEnabled = viewModel.isEasyPickerEnabled
        easyPickerDialog.binding.easyPickerPreloader.visibility =
            if (isPreloading) View.VISIBLE else View.GONE
        easyPickerDialog.binding.easyPickerShowBestSwitch.visibility =
            if (hasImages) View.VISIBLE else View.GONE
        easyPickerDialog.binding.easyPickerShowBestSwitch.isChecked = isEasyPickerEnabled
        if (loadState?.state == LiveDataState.ERROR && (easyPickerDialog.isShowing || isEasyPickerEnabled)) {
            easyPickerDialog.dismiss()
            showDialogFragmentIfNotExist("EasyPickerError") {
                MessageDialogFragment.Builder()
                    .setTitle(getString(R.string.error_message_title))
                    .setMessage(loadState.error!!.message)
                    .build()
            }
        } else if (loadState?.state == LiveDataState.FINISH && loadState.data.isNullOrEmpty()) {
            easyPickerDialog.dismiss()
        }

    }

    fun onDateGroupedImagesChange(dateSections: List<GalleryPhoneImagesViewModel.YearMonthSection>?) {
        // With fewer than two sections the bar is hidden and the previously stored sections stay
        // in place.
        if (dateSections == null || dateSections.size < 2) {
            viewBinding?.galleryGridHeaderDates?.datesBar?.visibility = View.GONE
            return
        }
        this.dateSections = dateSections
        // Distinct years, newest first. For example, sections 2023/5, 2023/3 and 2022/12 give
        // [2023, 2022], and 2023 is preselected.
        val years = dateSections.map { it.year }.toSet().sortedDescending()
        if (years.isNotEmpty()) {
            selectedYear = years[0]
        }

        updateYearAdapter(years)

        selectedYear?.let {
            updateMonthsAdapter(it)
        }
    }

    /**
     * Sends the analytics event only when both the original and the best-quality lists have data.
     */
    private fun trackEasyPickerApplied() {
        val bestQualityImages = viewModel.bestQualityImagesLiveData.value?.data ?: return
        val originalImages = viewModel.originalImagesLiveData.value?.data ?: return
        AnalyticsEventHelper.onEasyPickerApplied(
            galleryViewModel.config.trackingConfig,
            originalImages.size,
            bestQualityImages.size,
            viewModel.bestImagesInferenceTimeMs
        )
    }

    /**
     * Rebuilds the spinner adapter and its listener for the given years each time a new section
     * list is accepted.
     */
    private fun updateYearAdapter(years : List<Int>) {
        val previewYear = arguments?.getOptionalInt(ARGUMENT_YEAR)
        val previewMonth = arguments?.getOptionalInt(ARGUMENT_MONTH)


        val yearSpinner = viewBinding?.galleryGridHeaderDates?.yearSpinner
        val adapter = ArrayAdapter(requireContext(), R.layout.year_spinner_item, years)
        yearSpinner?.adapter = adapter
        yearSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val year = years[position]
                selectedYear = year
                // When the selected year matches a pending preview year, the grid goes straight to
                // the pending month and the pending pair is used up. Otherwise a user-driven
                // selection jumps to the newest month; for months [11, 4] that is 11. The month
                // chips are rebuilt in both cases.
                if (pendingScrollYear != null && pendingScrollMonth != null && year == pendingScrollYear) {
                    scrollToYearMonth(year, pendingScrollMonth!!)
                    pendingScrollYear = null
                    pendingScrollMonth = null
                } else {
                    val months = getMonthsForYear(year)
                    if (isScrollFromSpinnerSelection) {
                        months.maxOrNull()?.let { scrollToYearMonth(year, it) }
                        isScrollFromSpinnerSelection = false
                    }
                }

                updateMonthsAdapter(year)
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Fills the month chips for the newest year right away, without waiting for the spinner to
        // report a selection.
        if (years.isNotEmpty()) {
            updateMonthsAdapter(years[0])
        }

        // A touch on the spinner marks the following selection as user-driven
        yearSpinner?.setOnTouchListener { _, _ ->
            isScrollFromSpinnerSelection = true
            false
        }
        // Posting defers the selection to a later main-thread message. The listener then sees the
        // pending year and scrolls to the pending month. If the preview year is not listed, the
        // pair stays for onUpdateAdapterItems to try.
        if (!isPreviewScrollArmed && previewYear != null && previewMonth != null) {
            isPreviewScrollArmed = true
            pendingScrollYear = previewYear
            pendingScrollMonth = previewMonth
            val previewYearIndex = years.indexOf(previewYear)
            if (previewYearIndex >= 0 && yearSpinner != null) {
                yearSpinner.post {
                    isScrollFromSpinnerSelection = true
                    yearSpinner.setSelection(previewYearIndex, false)
                }
            }
        }
    }

    /**
     * Returns that year's distinct months, newest first. The list is empty before any section list
     * has been accepted.
     */
    private fun getMonthsForYear(year: Int): List<Int> {
        val sections = dateSections ?: return emptyList()
        return sections.filter { it.year == year }.map { it.month }.toSet().sortedDescending()
    }


    private fun updateMonthsAdapter(year: Int) {
        val months = getMonthsForYear(year)

        // The year is captured when the adapter is built, which is why a new adapter is made each
        // time the year changes.
        val monthAdapter = MonthAdapter(months, 1) { month ->
            selectedMonth = month
            isScrollFromSpinnerSelection = true
            scrollToYearMonth(year, month)
        }
        viewBinding?.galleryGridHeaderDates?.monthsRecycler?.adapter = monthAdapter

    }

    /**
     * Walks forward from the first visible position to the first image item that has a date and
     * turns its date into a year and a 1-based month; a March 2023 date gives 2023 and 3. The
     * spinner moves only when that year is listed and not already selected. The matching month
     * chip is selected and scrolled into view.
     */
    private fun updateMonthChipForVisibleItems() {
        val binding = viewBinding ?: return
        val galleryGrid = binding.galleryGrid
        val layoutManager = galleryGrid.layoutManager as? GridLayoutManager ?: return

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val currentList = gridAdapter?.currentList ?: return
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return
        for (i in firstVisibleItemPosition until currentList.size) {
            val item = currentList[i]
            if (item !is GalleryImageItem) continue
            val date = item.date
            if (date != null) {
                val calendar = Calendar.getInstance().apply {
                    timeInMillis = date.time
                }
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH) + 1
                val yearSpinner = binding.galleryGridHeaderDates.yearSpinner
                val sections = dateSections ?: return
                val years = sections.map { it.year }.toSet().sortedDescending()
                val selectedPosition = yearSpinner.selectedItemPosition
                // selectedItemPosition can fall outside the list, for instance when nothing is
                // selected, so it is range-checked before use.
                val selectedYear =
                    if (selectedPosition in 0 until years.size) years[selectedPosition] else null

                val yearPosition = years.indexOf(year)
                if (yearPosition != -1 && selectedYear != year) {
                    yearSpinner.setSelection(yearPosition, false)
                }

                val monthsRecycler = binding.galleryGridHeaderDates.monthsRecycler
                val monthAdapter = monthsRecycler.adapter as? MonthAdapter
                monthAdapter?.selectMonth(month)
                monthAdapter?.let { adapter ->
                    val pos = adapter.months.indexOf(month)
                    if (pos != -1) monthsRecycler.smoothScrollToPosition(pos)
                }
                break
            }
        }
    }




    /**
     * A linear scan for the first item whose date lies in the given year and 1-based month. Null
     * entries and items without a date are skipped. It returns null when nothing matches.
     */
    private fun findPositionForYearMonth(year: Int, month: Int): Int? {
        val currentList = gridAdapter?.currentList ?: return null
        currentList.forEachIndexed { index, item ->
            val date = item?.date ?: return@forEachIndexed
            val calendar = Calendar.getInstance().apply { timeInMillis = date.time }
            if (calendar.get(Calendar.YEAR) == year && (calendar.get(Calendar.MONTH) + 1) == month) {
                // The returned value is the list index, and scrollToYearMonth passes it
                // straight to the layout manager as a grid position.
                return index
            }
        }
        return null
    }

    fun scrollToYearMonth(year: Int, month: Int) {
        // Returns without scrolling when there is no match, no view, or no grid layout manager.
        // Otherwise the matched item's row is placed at the top with zero offset.
        val position = findPositionForYearMonth(year, month) ?: return
        val galleryGrid = viewBinding?.galleryGrid ?: return
        val layoutManager = galleryGrid.layoutManager as? GridLayoutManager ?: return

        layoutManager.scrollToPositionWithOffset(position, 0)
    }


    /**
     * An inner class so it can reach the fragment's view model. Because it is built with
     * requireContext, it can only be created while the fragment is attached.
     */
    inner class EasyPickerDialog : BottomSheetDialog(requireContext()) {

        val binding = EasyPickerBottomSheetDialogBinding.inflate(layoutInflater)

        init {
            setContentView(binding.root)
            binding.easyPickerBackButton.setOnClickListener { dismiss() }
            binding.easyPickerShowBestSwitch.isChecked = viewModel.isEasyPickerEnabled
            // Each toggle writes the new value to the view model, and turning the switch on
            // reports that the picker was applied.
            binding.easyPickerShowBestSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.isEasyPickerEnabled = isChecked
                if (isChecked) {
                    trackEasyPickerApplied()
                }
            }
        }
    }
}
