/*
 * Shows the empty state of the orders screen. It inflates the view binding and installs its
 * toolbar as the host activity's action bar with an up arrow. The close button returns to the home
 * screen on its main tab.
 */
package com.altetec.polagram.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.altetec.polagram.databinding.MyOrdersEmptyBinding
import com.altetec.polagram.mvvm.views.activity.HomeActivity
import com.altetec.polagram.service.PropertiesService

class MyOrdersEmptyFragment : BaseFragment() {

    private lateinit var viewBinding: MyOrdersEmptyBinding;

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        viewBinding = MyOrdersEmptyBinding.inflate(inflater, container, false)

        //Setting toolbar
        val toolbar = viewBinding.toolbar
        (this.activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        ((this.activity as AppCompatActivity?)!!.supportActionBar)?.setDisplayHomeAsUpEnabled(true)

        // Close stores "mainTab" as the home navigation tab before launching HomeActivity, so the
        // value is already saved when it starts. It then finishes the current activity so it does
        // not stay beneath the home screen.
        viewBinding.myOrdersEmptyClose.setOnClickListener(){
            val prefs = PropertiesService.getInstance(this)
            prefs.setNavigationHomeTab("mainTab")
            val intent = Intent(context, HomeActivity::class.java)
            startActivity(intent)
            activity?.finish()
        }

        return viewBinding.root

    }

}
