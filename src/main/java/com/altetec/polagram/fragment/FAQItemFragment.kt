/*
 * Shows one FAQ entry, with the title and body read as string resource ids from the arguments that
 * createInstance sets.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.altetec.polagram.R

class FAQItemFragment : BaseFragment() {

    companion object {
        const val TITLE_ID = "titleId"
        const val CONTENT_ID = "contentId"

        /**
         * The ids travel in arguments rather than fields, so the fragment can rebuild its text
         * after being recreated by the system.
         */
        fun createInstance(titleId: Int, contentId: Int) = FAQItemFragment().apply {
            arguments = Bundle().also { args ->
                args.putInt(TITLE_ID, titleId)
                args.putInt(CONTENT_ID, contentId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.faq_item, container, false)

        // requireArguments throws if the fragment was made without createInstance, and an unknown
        // resource id fails in setText.
        view.findViewById<TextView>(R.id.faq_item_title).apply { setText(requireArguments().getInt(
            TITLE_ID)) }
        view.findViewById<TextView>(R.id.faq_item_content).apply { setText(requireArguments().getInt(
            CONTENT_ID)) }

        return view
    }
}
