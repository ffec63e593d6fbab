/*
 * Drives the address book. openAddressBook signs in and reaches the book through the profile tab,
 * addFromSearch fills the add form from the address search, openAddForm returns the form's
 * Robolectric controller so a test can drive its lifecycle, and row reads a view in the first
 * listed address. The tests cover adding, editing and deleting with the server and the local store
 * kept in step, the empty-city error, splitting a long stored street over two lines, input limits
 * after recreation, and the search panel when the form is paused or destroyed during its slide.
 * serverAddresses reads the server's list through the API, so assertions can set local state
 * against it.
 */
package com.dalsadex.account

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.AddEditAddressActivity
import com.dalsadex.activity.SelectAddressActivity
import com.dalsadex.data.api.remote.ShippingAddressData
import com.dalsadex.home.HomeScreenTest
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.service.AppService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

class SelectAddressTest : HomeScreenTest() {

    /** Signed in, started from the launcher (which loads the countries), the address book as the profile tab opens it, once it is synchronised with the stand-in. */
    private fun openAddressBook(): SelectAddressActivity {
        signIn()
        val home = openHome()
        // The test takes the countries file appearing on disk as the sign that loading finished.
        waitFor("the countries") { File(AppService.getFolder("data"), "countries.json").exists() }
        // Drains every activity started so far, so the next started activity is the one opened
        // from the profile tab.
        while (shadowOf(app).nextStartedActivity != null) Unit
        home.selectTab("profileTab")
        waitFor("the profile tab") { home.findViewById<View>(R.id.profile_navigation_menu_addresses) != null }
        home.findViewById<View>(R.id.profile_navigation_menu_addresses).performClick()
        val book = follow(SelectAddressActivity::class.java)
        // The book is returned only after its sync reaches FINISH, so each test starts from the
        // server's list.
        waitFor("the synchronised book") { book.addressService.addressesSyncLiveData.value?.state == LiveDataState.FINISH }
        return book
    }

    /** Taps Add, types the names, searches [query] and picks the Here stand-in's first place: the form is filled from it. */
    private fun addFromSearch(book: SelectAddressActivity, query: String): AddEditAddressActivity {
        book.findViewById<View>(R.id.select_address_add).performClick()
        val add = follow(AddEditAddressActivity::class.java)
        add.findViewById<EditText>(R.id.add_address_first_name).setText("Ann")
        add.findViewById<EditText>(R.id.add_address_last_name).setText("Lee")
        // The search field appears only after the address line takes focus, hence the wait that
        // follows.
        add.findViewById<View>(R.id.add_address_line).requestFocus()
        waitFor("the address search") { add.findViewById<View>(R.id.search_address_line) != null }
        add.findViewById<EditText>(R.id.search_address_line).setText(query)
        val list = add.findViewById<RecyclerView>(R.id.search_address_list)
        // The tap goes to position 1, so the wait is for that second row specifically, not the
        // first.
        waitFor("suggestions") { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // A filled postal code shows that the picked place was applied to the form.
        waitFor("the filled form") { add.findViewById<EditText>(R.id.edit_address_postal_code)?.text?.isNotEmpty() == true }
        add.findViewById<EditText>(R.id.edit_address_phone).setText("612345678")
        return add
    }

    /** Taps Add in [book]: the controller of the add form, which turns it, hides it or closes it as Android does. */
    private fun openAddForm(book: SelectAddressActivity): ActivityController<AddEditAddressActivity> {
        book.findViewById<View>(R.id.select_address_add).performClick()
        // Robolectric's activity shadow keeps the controller that built the activity in a private
        // field named controller; it is read by reflection so the test can recreate, pause, stop
        // or destroy that same instance.
        return ReflectionHelpers.getField(shadowOf(follow(AddEditAddressActivity::class.java)), "controller")
    }

    /**
     * Reads the user's addresses from the server through the form's protectedApi; !! fails the
     * test on an empty body.
     */
    private fun serverAddresses(add: AddEditAddressActivity) = add.protectedApi.getUserAddresses().execute().body()!!

    private fun row(book: SelectAddressActivity, id: Int): View {
        val list = book.findViewById<RecyclerView>(R.id.select_address_list)
        // Waits until the first row is bound, then returns the view with the given id inside it.
        waitFor("the listed address") { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    @Test
    fun addEditAndDeleteAnAddress() {
        val book = openAddressBook()
        val add = addFromSearch(book, "10 Rue de Rivoli")
        add.findViewById<View>(R.id.add_edit_address_save).performClick()
        waitFor("the saved address") { add.isFinishing }
        val saved = serverAddresses(add).single()
        // The zip code comes from the picked place, and the typed phone 612345678 must be saved as
        // +33612345678.
        assertEquals("75001", saved.zipCode)
        assertEquals("+33612345678", saved.phone)
        // The local store matches the server once its only address carries the server's id as
        // apiId.
        waitFor("the stored address") { book.addressService.addressesData.value?.singleOrNull()?.apiId == saved.id }
        row(book, R.id.select_address_item_name)
        screenshot(book, "address-book")

        row(book, R.id.select_address_item_edit).performClick()
        val edit = follow(AddEditAddressActivity::class.java)
        edit.findViewById<EditText>(R.id.edit_address_address1).setText("12 Rue de Rivoli")
        edit.findViewById<View>(R.id.add_edit_address_save).performClick()
        waitFor("the edited address") { edit.isFinishing }
        // The form's first address line is saved on the server as streetName.
        assertEquals("12 Rue de Rivoli", serverAddresses(edit).single().streetName)
        waitFor("the stored edit") { book.addressService.addressesData.value?.single()?.address1 == "12 Rue de Rivoli" }

        row(book, R.id.select_address_item_delete).performClick()
        var confirm: DialogFragment? = null
        waitFor("the delete confirmation") {
            confirm = book.supportFragmentManager.findFragmentByTag("ConfirmDelete") as DialogFragment?
            confirm?.dialog != null
        }
        // Accepting the ConfirmDelete dialog must empty both the local list and the server's list.
        confirm!!.requireDialog().findViewById<View>(R.id.dialog_confirm_accept).performClick()
        waitFor("the deleted address") { book.addressService.addressesData.value?.isEmpty() == true }
        assertTrue(serverAddresses(edit).isEmpty())
    }

    @Test
    fun emptyCityShowsItsErrorAndSavesNothing() {
        val book = openAddressBook()
        val add = addFromSearch(book, "10 Rue de Rivoli")
        // The search fills the city, so it is cleared afterwards to reach the empty-city check.
        add.findViewById<EditText>(R.id.edit_address_city).setText("")
        add.findViewById<View>(R.id.add_edit_address_save).performClick()
        val city = add.findViewById<TextInputLayout>(R.id.edit_address_city_layout)
        waitFor("validation") { city.error != null }
        assertEquals(add.getString(R.string.edit_address_city_empty), city.error)
        screenshot(add, "address-city-error")
        // When validation fails, nothing may reach either the server or the local list.
        assertTrue(serverAddresses(add).isEmpty())
        assertTrue(book.addressService.addressesData.value.isNullOrEmpty())
    }

    @Test
    fun aStoredStreetLongerThanALineKeepsAllItsTextWhenEdited() {
        val book = openAddressBook()
        // Stored elsewhere (the website): 47 characters, its first space beyond the 35 of a line.
        val street = "Chemin-des-Grandes-Vignes-et-du-Vieux-Moulin 12"
        // The address is created directly through the API, bypassing the form, and the book is
        // synchronised so that it arrives as a stored entry.
        val stored = MyOrdersViewModel().protectedApi
            .addUserAddress(ShippingAddressData("Ann", "Lee", street, "", "75001", "Paris", null, "FR", "612345678", true))
            .execute().body()!!
        book.addressService.synchronise()
        waitFor("the synchronised address") { book.addressService.addressesData.value?.singleOrNull()?.apiId == stored.id }
        row(book, R.id.select_address_item_edit).performClick()
        val edit = follow(AddEditAddressActivity::class.java)
        waitFor("the edit form") { edit.findViewById<EditText>(R.id.edit_address_address1)?.text?.isNotEmpty() == true }
        val line1 = edit.findViewById<EditText>(R.id.edit_address_address1).text.toString()
        val line2 = edit.findViewById<EditText>(R.id.edit_address_address2).text.toString()
        // A 35-character line can't hold the 47-character street, and no space falls within its
        // first 35, yet line one must fit and the two lines joined must give back the whole
        // street.
        assertTrue(line1.length <= 35)
        assertEquals(street, line1 + line2)
    }

    @Test
    fun namesAndStreetTypedAfterATurnKeepTheirLimits() {
        // Turned before anything is typed: the form is made again from its saved state.
        val add = openAddForm(openAddressBook()).recreate().get()
        // The first-name limit is read from remote config; typing five characters over it must
        // leave exactly max characters.
        val max = RemoteConfigService.getAddressFirstnameMaxCharacters().toInt()
        val first = add.findViewById<EditText>(R.id.add_address_first_name)
        first.setText("A".repeat(max + 5))
        assertEquals(max, first.length())
        val line = add.findViewById<EditText>(R.id.add_address_line)
        // Text ending in the escaped character is not kept in part: the field is asserted empty,
        // not trimmed.
        line.setText("10 Rue de Rivoli \uD83D\uDE00")
        assertEquals("", line.text.toString())
    }

    @Test
    fun theSearchSlidInWhileTheAppWasHiddenIsShownOnReturn() {
        val form = openAddForm(openAddressBook())
        form.get().findViewById<View>(R.id.add_address_line).requestFocus()
        // Home within the 300 ms slide: the form is stopped and its state saved before the slide ends.
        form.pause().stop().saveInstanceState(Bundle())
        // Idling the main looper for a second lets the slide's pending work run while the form is
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.start().resume()
        waitFor("the address search") { form.get().findViewById<View>(R.id.search_address_line)?.isShown == true }
    }

    @Test
    fun leavingTheFormDuringTheSlideEndsQuietly() {
        val form = openAddForm(openAddressBook())
        form.get().findViewById<View>(R.id.add_address_line).requestFocus()
        // Back within the 300 ms slide: the form is closed before the slide ends.
        form.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The test passes if idling after destroy throws nothing and the fragment manager reports
        // itself destroyed.
        assertTrue(form.get().supportFragmentManager.isDestroyed)
    }
}
