/*
 * Tests the draft project life cycle across the gallery and the home screen. Two photos are chosen
 * and the gallery is left with the save choice, and the saved project must then appear as the only
 * row of the home projects tab. Editing it reopens the gallery with both photos and passes them to
 * the editor. Deleting it empties the list.
 */
package com.dalsadex.home

import android.Manifest
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.fragment.ChooseDialogFragment
import com.dalsadex.gallery.GalleryTest
import com.dalsadex.ui.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A product left in the gallery is saved as a project, listed in the projects tab, reopened with its photos into its editor and deleted. */
class DraftsTest : GalleryTest() {

    /**
     * fragments is called again on each poll, so a dialog added after the call is still found. The
     * item at position is then chosen as a tap would.
     */
    private fun choose(fragments: () -> List<androidx.fragment.app.Fragment>, position: Int) {
        waitFor("the choice") { fragments().any { it is ChooseDialogFragment } }
        (fragments().first { it is ChooseDialogFragment } as ChooseDialogFragment).onItemClick(position)
    }

    @Test
    fun savedProjectIsListedReopenedAndDeleted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        cameraPhotos()
        val gallery = openGallery("stickers")
        choosePhotos(gallery.window.decorView, 0, 2)
        // Back is pressed twice before the save choice is awaited. Choosing item 0 lets the
        // gallery finish, which the test takes as the project being saved.
        gallery.onBackPressedDispatcher.onBackPressed()
        gallery.onBackPressedDispatcher.onBackPressed()
        choose({ gallery.supportFragmentManager.fragments }, 0)
        waitFor("the project saved") { gallery.isFinishing }

        // The app is started again through the splash screen, which leads on to the home screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = follow(HomeActivity::class.java)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_projects
        var projects: RecyclerView? = null
        waitFor("the project listed") {
            projects = home.findViewById(R.id.home_projects_recycler_view)
            projects?.findViewHolderForAdapterPosition(0) != null
        }
        assertEquals(1, projects!!.adapter!!.itemCount)
        // The screenshot waits for the row's fade-in animation to end.
        waitFor("the project row faded in") { !projects!!.isAnimating }
        screenshot(home, "home-projects")
        // Clears the started activities queued so far, so that follow below takes the gallery
        // started by the edit button.
        while (shadowOf(app).nextStartedActivity != null) Unit
        projects!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.project_item_edit).performClick()
        val reopened = follow(GalleryActivity::class.java)
        // The reopened gallery shows two photos chosen, which means the project brought back its
        // selection.
        waitFor("its photos") { reopened.supportActionBar?.title == reopened.getString(R.string.gallery_selection_count, 2) }
        reopened.findViewById<View>(R.id.gallery_next).performClick()
        val editor = follow(EditPrintActivity::class.java)
        assertEquals(2, editor.viewModel.productEditInfo.count)

        // The home screen is still alive, so its row is tapped again, this time on the trash
        // button.
        projects!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.project_item_trash).performClick()
        // Child fragments are searched as well, since the delete choice may be shown by a tab's
        // fragment rather than by the activity.
        choose({ home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments } }, 0)
        // the list's count follows its background diff, after the empty view
        waitFor("the project deleted") { home.findViewById<View>(R.id.home_projects_empty_view).isVisible && projects!!.adapter!!.itemCount == 0 }
    }
}
