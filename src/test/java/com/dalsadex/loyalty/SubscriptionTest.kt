package com.dalsadex.loyalty

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalsadex.ProgramTest
import com.dalsadex.activity.ActivateSubscriptionActivity
import com.dalsadex.activity.MySubscriptionActivity
import com.dalsadex.ui.R
import org.junit.Test
import org.robolectric.Robolectric

class SubscriptionTest : ProgramTest() {

    @Test
    fun activatedCodeShowsTheSubscription() {
        signIn()
        val activity = Robolectric.buildActivity(ActivateSubscriptionActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.activate_subscription_code).setText("SUB-2024-A")
        activity.findViewById<View>(R.id.activate_subscription_use).performClick()
        var dialog: DialogFragment? = null
        waitFor("the success dialog") {
            dialog = activity.supportFragmentManager.findFragmentByTag("couponSuccess") as DialogFragment?
            dialog?.view != null
        }
        dialog!!.requireView().findViewById<View>(R.id.dialog_message_accept).performClick()
        val mine = follow(MySubscriptionActivity::class.java)
        waitFor("the remaining prints") { mine.findViewById<TextView>(R.id.my_subscription_remaining_items)?.text?.toString() == "100" }
    }
}
