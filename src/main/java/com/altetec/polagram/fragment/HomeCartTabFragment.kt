/*
 * Inflates the home cart layout and makes its add-product button switch the hosting HomeActivity
 * to the "mainTab" tab.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.R
import com.altetec.polagram.mvvm.views.activity.HomeActivity

class HomeCartTabFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.home_cart, container, false)

        // The click casts the host to HomeActivity, so hosting this fragment in any other activity
        // makes the click throw ClassCastException.
        view.findViewById<View>(R.id.home_cart_add_product).setOnClickListener {
            (this.activity as HomeActivity).selectTab("mainTab")
        }

        return view

    }
}
