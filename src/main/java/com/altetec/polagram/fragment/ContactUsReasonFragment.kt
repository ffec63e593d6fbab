/*
 * Lets the user pick one of ten contact reasons, then opens the contact form for that reason.
 * onCreateView routes every reason view's click to the shared onClick, which reads the tapped
 * view's tag and swaps the form into the R.id.base container.
 */
package com.altetec.polagram.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.R

class ContactUsReasonFragment : BaseFragment(), View.OnClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.contact_us_reason, container, false)

        root.findViewById<View>(R.id.contact_us_reason_1).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_2).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_3).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_4).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_5).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_6).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_7).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_8).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_9).setOnClickListener(this)
        root.findViewById<View>(R.id.contact_us_reason_10).setOnClickListener(this)

        return root
    }

    override fun onClick(view: View) {
        // The reason passed to the form is the text of the tag set on each view, not its id, so
        // every reason view needs a tag.
        val reason = view.tag.toString()
        // Adding the transaction to the back stack lets Back return from the form to this list.
        parentFragmentManager.beginTransaction().replace(
            R.id.base,
            ContactUsFormFragment.createInstance(reason)
        )
            .addToBackStack(null)
            .commit()
    }
}
