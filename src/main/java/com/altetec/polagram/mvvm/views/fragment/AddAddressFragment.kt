/*
 * Shows a name-and-address form whose name fields are filled from creation arguments, and hands
 * over to the address search screen as soon as the address line gets focus. createInstance stores
 * the container id and both names in the arguments, which the view setup and the animation
 * listener later read back through requireArguments. Focusing the address line starts a slide-up
 * animation, and its end listener swaps this fragment for the search fragment in that container,
 * passing the three typed values. The binding lives only between onCreateView and onDestroyView,
 * and each later step does nothing when it is null.
 */
package com.altetec.polagram.mvvm.views.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.altetec.polagram.databinding.AddAddressBinding
import com.altetec.polagram.fragment.BaseFragment

class AddAddressFragment : BaseFragment() {
    companion object {
        private const val ANIMATE_DURATION_MILLISECONDS = 300L
        private const val ARGUMENT_CONTAINER_ID = "ContainerId"
        private const val ARGUMENT_FIRST_NAME = "FirstName"
        private const val ARGUMENT_LAST_NAME = "LastName"
        private const val FRAGMENT_TAG_SEARCH_ADDRESS = "SearchAddress"

        /**
         * Arguments must be set here, because onViewCreated and the animation listener read them
         * with requireArguments, which throws when a fragment has none.
         */
        @JvmStatic
        fun createInstance(
            containerId: Int,
            firstName: String?,
            lastName: String?
        ): AddAddressFragment {
            val result = AddAddressFragment()
            result.arguments = Bundle().apply {
                putInt(ARGUMENT_CONTAINER_ID, containerId)
                putString(ARGUMENT_FIRST_NAME, firstName)
                putString(ARGUMENT_LAST_NAME, lastName)
            }
            return result
        }
    }

    private var viewBinding: AddAddressBinding? = null

    /**
     * Runs once the slide-up finishes and reads the current field text, not the arguments, so any
     * edits the user made to the names are passed on.
     */
    private inner class AddressAnimatorListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            viewBinding?.let { binding ->
                val firstName = binding.addAddressFirstName.text.toString()
                val lastName = binding.addAddressLastName.text.toString()
                val addressLine = binding.addAddressLine.text.toString()

                val fragment = AutocompleteSearchAddressFragment.createInstance(
                    firstName,
                    lastName,
                    addressLine
                )

                // Read only at hand-over time; Bundle.getInt gives 0 if the key is missing.
                val containerId = requireArguments().getInt(ARGUMENT_CONTAINER_ID)

                // This fragment is removed and the container is filled with the search fragment
                // under its tag. The back-stack entry lets Back reverse both steps. The animation
                // may end after the app went to the background.
                parentFragmentManager
                    .beginTransaction()
                    .remove(this@AddAddressFragment)
                    .replace(containerId, fragment, FRAGMENT_TAG_SEARCH_ADDRESS)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = AddAddressBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.addAddressLine.apply {
            setOnFocusChangeListener { view, isFocused ->
                onAddressLineFocusChange(view, isFocused)
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so an animation that ends after it finds no binding.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // prevent restore viewBinding fields
        if (savedInstanceState == null) {
            viewBinding?.let { binding ->
                binding.addAddressFirstName.setText(requireArguments().getString(ARGUMENT_FIRST_NAME))
                binding.addAddressLastName.setText(requireArguments().getString(ARGUMENT_LAST_NAME))
            }
        }
    }

    private fun onAddressLineFocusChange(view: View, isFocused: Boolean) {
        // Focus is dropped in every case, so the address line never keeps focus here.
        view.clearFocus()
        when (isFocused) {
            true -> {
                // slide the content up, then hand over to the address search screen
                view.onFocusChangeListener = null
                viewBinding?.let { binding ->
                    binding.root.animate()
                        .translationYBy(binding.addAddressContent.height * -1f)
                        .setDuration(ANIMATE_DURATION_MILLISECONDS)
                        .setListener(AddressAnimatorListener())
                }
            }
        }
    }
}
