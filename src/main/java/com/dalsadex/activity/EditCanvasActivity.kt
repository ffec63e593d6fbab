package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditCanvasBinding

class EditCanvasActivity : BaseEditGridCreatorProductActivity() {
    override val viewModel: EditCanvasViewModel by viewModels()
    override val itemsContentView: FrameLayout by lazy { contentViewBinding.editCanvasItemsContent }
    override val itemsContentDeleteView: View? by lazy { if (viewModel.isGalleryDrawerEnabled) contentViewBinding.editCanvasLayoutDelete else null }

    private lateinit var contentViewBinding: EditCanvasBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach the content as child of the grid layout content
        contentViewBinding = EditCanvasBinding.inflate(layoutInflater, viewBinding.editGridLayoutContent, true)
    }

    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()

        // Set product specific help messages
        showHelpTipOverlay(
            if (viewModel.productEditInfo.count > 1) R.string.edition_canvas_poster_pop_up else R.string.edition_pop_up,
            version = HELP_OVERLAY_VERSION
        )
    }

    companion object {
        // When change help tips, increase this version and use version to reset shown product tutorials!
        private const val HELP_OVERLAY_VERSION = 2
    }
}
