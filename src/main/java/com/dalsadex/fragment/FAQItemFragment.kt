/*
 * Shows one FAQ entry whose title and body string resource ids arrive in the fragment arguments.
 * createInstance stores them under TITLE_ID and CONTENT_ID, and onCreateView reads them back with
 * requireArguments, so a fragment built without createInstance throws when its view is created.
 * The view also installs its own toolbar as the host activity's action bar, with an up arrow.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.dalsadex.ui.databinding.FaqItemBinding

class FAQItemFragment  : BaseFragment() {

    companion object {
        const val TITLE_ID = "titleId"
        const val CONTENT_ID = "contentId"

        fun createInstance(@StringRes titleId: Int, @StringRes contentId: Int): FAQItemFragment {
            val args = Bundle()
            args.putInt(TITLE_ID, titleId)
            args.putInt(CONTENT_ID, contentId)
            val fragment = FAQItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var viewBinding: FaqItemBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host activity must be an AppCompatActivity, because the casts that follow throw
        // otherwise. The binding is kept in a field until onDestroy.
        val viewBinding = FaqItemBinding.inflate(layoutInflater, container, false)
                .also { this.viewBinding = it }
        (activity as AppCompatActivity).setSupportActionBar(viewBinding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewBinding.faqItemTitle.setText(requireArguments().getInt(TITLE_ID))
        viewBinding.faqItemContent.setText(requireArguments().getInt(CONTENT_ID))
        // LinkMovementMethod makes links inside the content text respond to taps.
        viewBinding.faqItemContent.movementMethod = LinkMovementMethod.getInstance()
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        viewBinding = null
    }

}
