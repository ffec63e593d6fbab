/*
 * Checks the code game screen. A played code shows its prize title and echoes the code, and an
 * emptied field keeps the play button disabled.
 */
package com.dalsadex.loyalty

import android.widget.EditText
import android.widget.TextView
import com.dalsadex.ProgramTest
import com.dalsadex.activity.LalaGameActivity
import com.dalsadex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric

class LalaGameTest : ProgramTest() {

    @Test
    fun playedCodeShowsItsPrize() {
        val activity = Robolectric.buildActivity(LalaGameActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.lalagame_code_field).setText("LALA-WIN")
        activity.findViewById<TextView>(R.id.lalagame_use_button).performClick()
        val title = activity.findViewById<TextView>(R.id.lalagame_title)
        // The title changes only once the answer for LALA-WIN arrives, so the test waits on that
        // text.
        waitFor("the prize") { title.text.toString() == "You won 20 free prints!" }
        assertEquals("LALA-WIN", activity.findViewById<TextView>(R.id.lalagame_promo_code).text.toString())
        screenshot(activity, "lalagame-prize")
    }

    @Test
    fun emptyCodeCannotBePlayed() {
        val activity = Robolectric.buildActivity(LalaGameActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.lalagame_code_field)
        // Typing a character and then clearing it makes the field change to empty. The button
        // state is therefore checked after a real edit, not only in the layout's starting state.
        field.setText("X")
        field.setText("")
        assertFalse(activity.findViewById<TextView>(R.id.lalagame_use_button).isEnabled)
    }
}
