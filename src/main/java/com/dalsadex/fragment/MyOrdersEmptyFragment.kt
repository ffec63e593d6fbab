/*
 * Shows an empty-orders screen whose toolbar becomes the host activity's action bar with an up
 * arrow, and whose close button returns to the home screen on its main tab.
 */
package com.dalsadex.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dalsadex.activity.HomeActivity
import com.dalsadex.service.PropertiesService
import com.dalsadex.ui.databinding.MyOrdersEmptyBinding
import javax.inject.Inject

class MyOrdersEmptyFragment :
    BaseFragment(
        true
    ) {
    private var viewBinding: MyOrdersEmptyBinding? = null

    @Inject lateinit var propertiesService: PropertiesService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager attaches the returned view
        // itself; the host must be an AppCompatActivity, or the casts below throw.
        val binding = MyOrdersEmptyBinding.inflate(inflater, container, false)
        viewBinding = binding

        // Actionbar
        val toolbar: Toolbar = binding.toolbar
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.myOrdersEmptyClose.setOnClickListener {
            // The tab is stored before HomeActivity is launched.
            propertiesService.navigationHomeTab = "mainTab"
            startActivity(Intent(context, HomeActivity::class.java))
            // Finishing the host removes it, so pressing back from home does not return here.
            activity?.finish()
        }
        return binding.root
    }
}
