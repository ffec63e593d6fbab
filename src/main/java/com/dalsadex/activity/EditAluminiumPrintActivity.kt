/*
 * Edit screen for an aluminium print, built on the grid-layout edit base. onCreate inflates this
 * product's layout into the base's editGridLayoutContent container, and itemsContentView hands its
 * content frame to the base. Once the base reports the edit info ready, the help tip overlay is
 * shown with version 2.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel
import com.dalsadex.ui.databinding.EditAluminiumPrintBinding

class EditAluminiumPrintActivity : BaseEditGridLayoutProductActivity() {

    private lateinit var contentViewBinding: EditAluminiumPrintBinding
    override val viewModel: EditAluminiumPrintViewModel by viewModels()
    /**
     * Lazy, so the binding is read only after onCreate has set it.
     */
    override val itemsContentView: FrameLayout by lazy { contentViewBinding.editAluminiumPrintContent }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = EditAluminiumPrintBinding.inflate(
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
        private const val HELP_OVERLAY_VERSION: Int = 2
    }
}
