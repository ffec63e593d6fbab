/*
 * Builds a row of font samples, one per font resource from the arguments, each given an equal
 * share of the screen width. The selected font starts from the arguments, is replaced by saved
 * state after recreation, and is written back on save. Tapping a font other than the current one
 * updates the selection, refreshes every item's selected flag and posts a SelectFontEvent with the
 * event id from the arguments. Child views are matched to fonts by position, so both must keep the
 * same order.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import com.altetec.polagram.R
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.event.SelectFontEvent
import com.altetec.polagram.widget.BlockEventsTouchListener
import com.altetec.polagram.widget.FontTextView
import kotlin.math.floor

class SelectProductFontFragment : BaseFragment() {
    companion object {
        private const val ARGUMENT_EVENT_ID = "EventId"
        private const val ARGUMENT_FONTS = "Fonts"
        private const val ARGUMENT_SELECTED_FONT = "SelectedFont"

        private const val STATE_SELECTED_FONT = "SelectedFont"
        fun createInstance(@IdRes eventId: Int, @FontRes fonts: IntArray, @FontRes selectedFont: Int): SelectProductFontFragment {
            val fragment = SelectProductFontFragment()
            val arguments = Bundle().also {
                it.putInt(ARGUMENT_EVENT_ID, eventId)
                it.putIntArray(ARGUMENT_FONTS, fonts)
                it.putInt(ARGUMENT_SELECTED_FONT, selectedFont)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Read from the arguments on every onCreate, so it is not saved in state.
     */
    private lateinit var fonts: IntArray

    @FontRes
    private var selectedFont: Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_FONT, selectedFont)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        fonts = arguments.getIntArray(ARGUMENT_FONTS)!!
        selectedFont = arguments.getInt(ARGUMENT_SELECTED_FONT)
        // The saved selection replaces the initial one from the arguments.
        if (savedInstanceState != null) {
            selectedFont = savedInstanceState.getInt(STATE_SELECTED_FONT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.select_product_font, container, false)
        rootView.setOnTouchListener(BlockEventsTouchListener())
        val fontsListView: LinearLayout = rootView.findViewById(R.id.select_product_font_list)
        // Rounded down: a 1080 px screen with 7 fonts gives 154 px per item, leaving 2 px unused.
        val newItemWidth = floor(resources.displayMetrics.widthPixels.toDouble() / fonts.size.toDouble()).toInt()
        for (fontResId in fonts) {
            val fontView = inflater.inflate(R.layout.select_product_font_item, fontsListView, false)
            val fontTitleTextView: FontTextView = fontView.findViewById(R.id.select_product_font_item_title)
            fontTitleTextView.setFont(fontResId)
            // The tag carries the font resource id so the click handler knows which font was
            // tapped.
            fontView.tag = fontResId
            // A selected font id missing from fonts leaves every item unselected.
            fontView.isSelected = fontResId == selectedFont
            fontView.setOnClickListener { onFontClick(it) }
            fontsListView.addView(fontView, newItemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
        }
        val goBackView: View = rootView.findViewById(R.id.select_product_font_back)
        goBackView.setOnClickListener { onNavigateBackClick(it) }
        return rootView
    }

    private fun onNavigateBackClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onFontClick(view: View) {
        val fontResId = view.tag as Int
        // Re-tapping the current font posts no event.
        if (selectedFont == fontResId) {
            return
        }
        selectedFont = fontResId
        // The highlight is refreshed before the event is posted.
        updateFontsList()
        val eventId = requireArguments().getInt(ARGUMENT_EVENT_ID)
        EventBus.getInstance().post(SelectFontEvent(activity, eventId, null, fontResId))
    }

    private fun updateFontsList() {
        val rootView: View? = view
        if (rootView != null) {
            val fontsListView: LinearLayout = rootView.findViewById(R.id.select_product_font_list)
            val listSize = fontsListView.childCount
            for (i in 0 until listSize) {
                val fontView = fontsListView.getChildAt(i)
                // Relies on child i having been added for fonts[i] in onCreateView.
                fontView.isSelected = fonts[i] == selectedFont
            }
        }
    }
}
