/*
 * Three-button prompt about the user's experience, built on ChooseDialogFragment from a title, a
 * message and button labels passed as arguments. Button 0 opens the rating dialog and button 1
 * opens the contact screen.
 */
package com.altetec.polagram.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.altetec.polagram.R;
import com.altetec.polagram.activity.ExperiencingContactUsActivity;

public class ExperiencingDialogFragment extends ChooseDialogFragment implements View.OnClickListener {

    /**
     * The factory fills the "title", "message" and "buttons" keys. The order of the button array
     * sets the itemNo values seen in onItemClick: yes is 0, no is 1 and later is 2.
     */
    public static ExperiencingDialogFragment createInstance(Context context) {
        Bundle args = new Bundle();
        args.putString("title", context.getString(R.string.dialog_experiencing_title));
        args.putString("message", context.getString(R.string.dialog_experiencing_message));
        args.putStringArray("buttons", new String[] {
                context.getString(R.string.dialog_experiencing_button_yes),
                context.getString(R.string.dialog_experiencing_button_no),
                context.getString(R.string.dialog_experiencing_button_later)});

        ExperiencingDialogFragment fragment = new ExperiencingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, ViewGroup parent, String item, int itemNo) {
        // Hands the call on unchanged to the parent class.
        return super.createItemView(inflater, parent, item, itemNo);
    }

    @Override
    protected void onItemClick(int itemNo) {
        // Index 2, the later button, matches no case, so this method does nothing for it.
        switch (itemNo) {
            case 0:
                onYesClick();
                break;
            case 1:
                onNoClick();
                break;
        }
    }

    private void onYesClick() {
        RateDialogFragment dialog = RateDialogFragment.createInstance(getContext());
        // The rating dialog is shown through the parent fragment manager under the tag "rate".
        dialog.show(getParentFragmentManager(), "rate");
    }

    private void onNoClick() {
        Intent intent = new Intent(getContext(), ExperiencingContactUsActivity.class);
        // Needs the fragment to be attached, because the activity is started from its context.
        getContext().startActivity(intent);
    }
}
