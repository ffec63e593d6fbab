/*
 * Shows the home main tab as a RecyclerView of category items with a warmzone strip that rotates
 * on its own, backed by HomeMainTabViewModel. onResume refreshes the categories, asks the view
 * model's warmZones loader for data and arms a 5000 ms rotation message on the fragment's handler.
 * Loaded warmzones reach the adapter through the observer set in onActivityCreated, which also
 * restarts the timer. The adapter exists only between onCreateView and onDestroyView, so most
 * callbacks first check it for null.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetec.polagram.R
import com.altetec.polagram.activity.BaseActivity
import com.altetec.polagram.adapter.HomeWarmzoneAdapter
import com.altetec.polagram.adapter.ItemClickListener
import com.altetec.polagram.domain.CategoryConfig
import com.altetec.polagram.domain.WarmZone
import com.altetec.polagram.fragment.BaseFragment
import com.altetec.polagram.lifecycle.LiveDataState
import com.altetec.polagram.lifecycle.LoaderLiveDataResult
import com.altetec.polagram.mvvm.viewmodels.HomeMainTabViewModel
import com.altetec.polagram.mvvm.views.adapter.HomeProductsAdapter
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.util.AnalyticsEventHelper

/**
 * Implements the warmzone listener so the adapter reports clicks, touches and selections back
 * here.
 */
class HomeMainTabFragment : BaseFragment(),
    HomeWarmzoneAdapter.WarmzoneListener {
    private var adapter: HomeProductsAdapter? = null
    private val mainTabViewModel: HomeMainTabViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Casts the inflated root to RecyclerView, so the cast fails if the home_main root is any
        // other view type.
        val view =
            inflater.inflate(R.layout.home_main, container, false) as RecyclerView
        val itemClickListener = object : ItemClickListener<CategoryConfig> {
            override fun onItemClick(item: CategoryConfig) {
                mainTabViewModel.onCategoryItemClick( item, activity as BaseActivity)
            }
        }
        adapter = HomeProductsAdapter(inflater, itemClickListener, this)
        view.layoutManager =
            LinearLayoutManager(context)

        view.adapter = adapter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes later handler messages and load results see null and do
        // nothing.
        adapter = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed.
        mainTabViewModel.warmZones.observe(viewLifecycleOwner, Observer {
            onWarmZoneLoad(it)
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops rotation while the fragment is paused, and onResume arms it again.
        handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
    }

    override fun onResume() {
        super.onResume()
        refreshCategoryItems()
        // Loads again on every resume and passes along the adapter's isShowWarmzone flag.
        mainTabViewModel.warmZones.load(
            resources.getString(R.string.locale_language),
            PricesService.getCurrency(),
            adapter!!.isShowWarmzone
        )
        if (adapter!!.isShowWarmzone) {
            handler.sendEmptyMessageDelayed(
                ID_MESSAGE_ROTATE_WARMZONE,
                ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
            )
        }
    }

    /**
     * Schedules the next rotation before rotating, so the strip advances every 5000 ms until
     * something removes the message. Removing first keeps at most one rotation message pending.
     * Returning true marks the message as handled, and any other message goes to the base class.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == ID_MESSAGE_ROTATE_WARMZONE) {
            if (adapter != null && adapter!!.isShowWarmzone) {
                handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
                handler.sendEmptyMessageDelayed(
                    ID_MESSAGE_ROTATE_WARMZONE,
                    ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
                )
                adapter!!.rotateWarmzone()
            }
            return true
        }
        return super.handleMessage(msg)
    }

    private fun refreshCategoryItems() {
        if (adapter != null) {
            adapter!!.items = mainTabViewModel.categories
        }
    }

    override fun onWarmzoneItemClick(item: WarmZone) {
        val context: Context = requireContext()
        mainTabViewModel.onWarmzoneItemClick(item, context)
    }

    override fun onWarmzoneItemTouch(item: WarmZone) {
        // Touching an item cancels the pending rotation, so the strip stops advancing
        // automatically.
        handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
    }

    override fun onWarmzoneItemSelected(item: WarmZone) {
        // Automatic rotation always queues the next message before rotateWarmzone runs, so only
        // selections made with no message pending, such as after a touch, are reported as scrolls.
        if (!handler.hasMessages(ID_MESSAGE_ROTATE_WARMZONE)) {
            AnalyticsEventHelper.onWarmZoneScrolled(item)
        }
    }

    private fun onWarmZoneLoad(result: LoaderLiveDataResult<List<WarmZone>?>?) {
        if (result == null || adapter == null) {
            return
        }
        // Only the FINISH state is handled, and every other state is ignored.
        if (result.state == LiveDataState.FINISH) {
            if (result.data != null) {
                adapter!!.setWarmzoneItems(result.data)
            }
            // When data is null, the earlier items stay in place and rotation stays stopped. An
            // empty list also leaves rotation stopped.
            handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
            if (result.data?.isNotEmpty() == true) {
                handler.sendEmptyMessageDelayed(
                    ID_MESSAGE_ROTATE_WARMZONE,
                    ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
                )
            }
        }
    }

    companion object {
        private const val ID_MESSAGE_ROTATE_WARMZONE = 348
        /**
         * The interval is 5000 ms, which is 5 seconds between rotations.
         */
        private const val ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS = 5000
    }
}
