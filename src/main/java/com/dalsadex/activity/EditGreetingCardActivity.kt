/*
 * Greeting card editor: onCreate inflates the canvas layout into the grid-layout content area, the
 * canvas's items container becomes the frame the base class places items into, and the help tip
 * overlay is shown once product edit info is ready.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel
import com.dalsadex.ui.databinding.EditCanvasBinding

class EditGreetingCardActivity : BaseEditGridLayoutProductActivity() {
    override val viewModel: EditGreetingCardViewModel by viewModels()

    private lateinit var contentViewBinding: EditCanvasBinding

    /**
     * Lazy, so the binding assigned in onCreate exists before the first read; reading it before
     * onCreate would throw.
     */
    override val itemsContentView: FrameLayout by lazy { contentViewBinding.editCanvasItemsContent }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = EditCanvasBinding.inflate(
            layoutInflater,
            viewBinding.editGridLayoutContent,
            true
        )
    }

    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()
        showHelpTipOverlay(version = HELP_OVERLAY_VERSION)
    }

    companion object {
        private const val HELP_OVERLAY_VERSION = 2
    }
}
