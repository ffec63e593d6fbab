/*
 * Builds one pager page per WarmZone by overriding createItemView: it inflates the picture layout,
 * loads the zone's image, and hooks click and touch handlers to a listener view. The WarmZone is
 * stored in that view's tag, so the handlers recover it without a position. Touch events are
 * reported only on ACTION_DOWN and are never consumed, so the click callback still fires after a
 * touch.
 */
package com.altetec.polagram.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.altetec.polagram.R
import com.altetec.polagram.domain.WarmZone
import com.altetec.polagram.service.ImageService

/**
 * Home warm zone adapter class
 *
 */
class HomeWarmzoneAdapter(private val inflater: LayoutInflater,
                          private val listener: WarmzoneListener)
    : BasePagerItemAdapter<WarmZone>() {

    /**
     * Warmzone listener
     *
     */
    interface WarmzoneListener {
        fun onWarmzoneItemSelected(warmZone: WarmZone)
        fun onWarmzoneItemClick(warmZone: WarmZone)
        fun onWarmzoneItemTouch(warmZone: WarmZone)
    }

    override fun createItemView(container: ViewGroup, position: Int): View {
        val item = getItem(position)

        val view = inflater.inflate(R.layout.home_main_warmzone_item_pic,
                container, false)

        val listenerView = view.findViewById<View>(R.id.home_warmzone_item_pic_listener)
        // The handlers read this tag back and cast it to WarmZone.
        listenerView.tag = item
        listenerView.setOnClickListener(this::onItemClick)
        listenerView.setOnTouchListener(this::onItemTouch)

        val warmzoneImage = view.findViewById<ImageView>(R.id.home_warmzone_item_pic)

        ImageService.displayImage(item.imageUri, warmzoneImage, true)

        return view
    }

    private fun onItemClick(view: View) {
        val item = view.tag as WarmZone
        listener.onWarmzoneItemClick(item)
    }

    private fun onItemTouch(view: View, event: MotionEvent) : Boolean {
        // Moves, ups and cancels are ignored, so onWarmzoneItemTouch fires once per gesture.
        if(event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }

        val item = view.tag as WarmZone
        listener.onWarmzoneItemTouch(item)
        // Returning false leaves the event to the view's normal handling, which is what lets the
        // click listener still run.
        return false
    }
}
