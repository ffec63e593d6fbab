/*
 * Shows an address form with the first and last name filled in. When the address line first gains
 * focus, it slides the form up and swaps itself for AutocompleteSearchAddressFragment.
 * createInstance packs the container id and the names into the arguments. onViewCreated fills the
 * name fields only on a fresh start, so text restored after recreation is not overwritten. The
 * animation end handler copies the current field values into the new fragment's arguments, so
 * edits made here carry over.
 */
package com.altetec.polagram.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.altetec.polagram.R;

public class AddAddressFragment extends BaseFragment {

    /**
     * The container id is read back when the autocomplete fragment is swapped in, with 0 if it is
     * missing.
     */
    public static AddAddressFragment createInstance(int containerId, String firstName, String lastName) {
        Bundle args = new Bundle();
        args.putInt("containerId", containerId);
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);

        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.add_address, container, false);

        EditText addressLine = root.findViewById(R.id.add_address_line);
        addressLine.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus is dropped at once on every change, so the field never keeps focus; only a
            // gain goes on to the slide.
            v.clearFocus();

            if (!hasFocus) {
                return;
            }

            // Unhooking the listener before animating stops a second focus gain during the slide
            // from starting another animation and another transaction.
            v.setOnFocusChangeListener(null);
            showAddressAutocompleteFragmentAnimated();
        });

        return root;
    }

    private void showAddressAutocompleteFragmentAnimated() {
        View content = getView().findViewById(R.id.add_address_content);
        // Moves the whole fragment view up by the content's current height; for example, 600 px of
        // content gives a relative shift of -600 over 300 ms.
        getView()
                .animate()
                .translationYBy(-content.getHeight())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The screen may be left before the slide ends; then nothing is swapped in.
                        if (getView() == null) {
                            return;
                        }

                        AutocompleteSearchAddressFragment fragment = new AutocompleteSearchAddressFragment();
                        // Reads the three fields at the end of the slide, not at its start, so the
                        // values are those on screen when the swap happens.
                        fragment.setArguments(fragment.getAddressArguments(
                                ((TextView) getView().findViewById(R.id.add_address_first_name)).getText().toString(),
                                ((TextView) getView().findViewById(R.id.add_address_last_name)).getText().toString(),
                                ((TextView) getView().findViewById(R.id.add_address_line)).getText().toString()));
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.remove(AddAddressFragment.this);
                        // Uses the container id from createInstance. The back stack entry lets
                        // Back undo the remove and replace together. The slide may end after the
                        // app went to the background.
                        transaction.replace(getArguments().getInt("containerId", 0), fragment, "autocomplete");
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            ((EditText) view.findViewById(R.id.add_address_first_name)).setText(getArguments().getString("firstName"));
            ((EditText) view.findViewById(R.id.add_address_last_name)).setText(getArguments().getString("lastName"));
        }
    }
}
