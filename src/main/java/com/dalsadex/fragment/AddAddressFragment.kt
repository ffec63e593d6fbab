/*
 * Collects a first and last name for a new address and hands off to an address search screen when
 * the address line is touched. createInstance stores the container id and prefilled names in the
 * arguments, and onViewCreated fills in the names once and sets input filters. When the address
 * line gains focus, the whole view slides up. When the slide ends, AddressAnimatorListener reads
 * the current fields and swaps in AutocompleteSearchAddressFragment in the same container.
 */
package com.dalsadex.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.text.ExcludeEmojiFilter
import com.dalsadex.ui.databinding.AddAddressBinding

class AddAddressFragment : BaseFragment() {
    companion object {
        private const val ANIMATE_DURATION_MILLISECONDS = 300L
        private const val ARGUMENT_CONTAINER_ID = "ContainerId"
        private const val ARGUMENT_FIRST_NAME = "FirstName"
        private const val ARGUMENT_LAST_NAME = "LastName"
        private const val FRAGMENT_TAG_SEARCH_ADDRESS = "SearchAddress"

        /**
         * Null names are stored as they are and leave the matching field empty when it is filled
         * in.
         */
        @JvmStatic
        fun createInstance(containerId: Int, firstName: String?, lastName: String?): AddAddressFragment {
            val fragment = AddAddressFragment()
            val arguments = Bundle()
            arguments.putInt(ARGUMENT_CONTAINER_ID, containerId)
            arguments.putString(ARGUMENT_FIRST_NAME, firstName)
            arguments.putString(ARGUMENT_LAST_NAME, lastName)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Set only between onCreateView and onDestroyView, and every later reader checks it for null.
     */
    private var viewBinding: AddAddressBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = AddAddressBinding.inflate(inflater, container, false)
        viewBinding = binding
        // Registered on each view creation, so the hand-off can fire again after Back restores
        // this screen.
        binding.addAddressLine.onFocusChangeListener = View.OnFocusChangeListener(::onAddressLineFocusChange)
        return binding.root
    }

    private fun onAddressLineFocusChange(view: View, hasFocus: Boolean) {
        // Runs on both gain and loss of focus, so the field does not stay focused once this fires.
        view.clearFocus()
        if (hasFocus) {
            // Removed at once so that later focus changes cannot start a second slide and
            // transaction.
            view.onFocusChangeListener = null

            // Slide the content up, then switch to the address search screen
            val viewBinding = this.viewBinding
            viewBinding?.let {
                // The move is relative: with content 400 px tall, the root moves up 400 px from
                // its current offset.
                it.root.animate()
                    .translationYBy(-1f * it.addAddressContent.height)
                    .setDuration(ANIMATE_DURATION_MILLISECONDS)
                    .setListener(AddressAnimatorListener())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = this.viewBinding

        if (viewBinding == null) return

        // Only on first creation; after a restore, fields keep their saved text.
        if (savedInstanceState == null) {
            viewBinding.addAddressFirstName.setText(requireArguments().getString(ARGUMENT_FIRST_NAME))
            viewBinding.addAddressLastName.setText(requireArguments().getString(ARGUMENT_LAST_NAME))
        }

        // Assigning the array replaces any filters from the layout, so only the remote-config
        // length cap and ExcludeEmojiFilter apply.
        val maxCharactersFirstName = RemoteConfigService.getAddressFirstnameMaxCharacters().toInt()
        viewBinding.addAddressFirstName.filters = arrayOf(
            android.text.InputFilter.LengthFilter(maxCharactersFirstName),
            ExcludeEmojiFilter()
        )

        val maxCharactersLastName = RemoteConfigService.getAddressLastnameMaxCharacters().toInt()
        viewBinding.addAddressLastName.filters = arrayOf(
            android.text.InputFilter.LengthFilter(maxCharactersLastName),
            ExcludeEmojiFilter()
        )

        // The address line gets no length cap, only ExcludeEmojiFilter.
        viewBinding.addAddressLine.filters = arrayOf(ExcludeEmojiFilter())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so a slide that ends after it finds no binding.
        viewBinding = null
    }

    /**
     * Declared inner so it can reach the fragment's binding, arguments and parentFragmentManager.
     */
    inner class AddressAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            val viewBinding = this@AddAddressFragment.viewBinding ?: return

            // The fields are read when the slide ends, so any edits made up to then reach the
            // search screen.
            val firstName = viewBinding.addAddressFirstName.text.toString()
            val lastName = viewBinding.addAddressLastName.text.toString()
            val addressLine = viewBinding.addAddressLine.text.toString()

            val fragment = AutocompleteSearchAddressFragment.createInstance(firstName, lastName, addressLine)
            // The search screen goes into the same container this fragment was created for.
            val containerId = requireArguments().getInt(ARGUMENT_CONTAINER_ID)

            // This fragment is removed and the swap goes on the back stack, so Back undoes it and
            // shows this screen again. The slide may end after the app went to the background.
            parentFragmentManager
                .beginTransaction()
                .remove(this@AddAddressFragment)
                .replace(containerId, fragment, FRAGMENT_TAG_SEARCH_ADDRESS)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }
}
