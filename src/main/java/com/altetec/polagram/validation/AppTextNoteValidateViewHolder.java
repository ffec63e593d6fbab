/*
 * Adds a status icon to the text validation holder. After each validation, the right-hand compound
 * drawable shows the valid or the error icon. A reset clears every drawable on the view.
 */
package com.altetec.polagram.validation;

import android.content.Context;
import android.widget.TextView;

import com.altetec.polagram.R;

/**
 * Validate view holder with handle text note
 */
public class AppTextNoteValidateViewHolder extends AppTextValidateViewHolder {
    private final int validIconResId;
    private final int errorIconResId;

    public AppTextNoteValidateViewHolder(TextView view, int validIconResId, int errorIconResId) {
        super(view);
        this.validIconResId = validIconResId;
        this.errorIconResId = errorIconResId;
        // The gap between the text and the icon comes from a dimension resource, so the icon does
        // not touch the text.
        view.setCompoundDrawablePadding(view.getResources().getDimensionPixelSize(R.dimen.edittext_icon_offset));
    }

    @Override
    public boolean validate(Context context) {
        boolean result = super.validate(context);
        // Only the right slot gets an icon; the zeros clear the left, top and bottom drawables on
        // every call.
        getView().setCompoundDrawablesWithIntrinsicBounds(0, 0, result?validIconResId:errorIconResId, 0);
        return result;
    }

    @Override
    protected void onValidateViewReset() {
        super.onValidateViewReset();
        // The superclass text watcher calls this on each edit, so the icon vanishes as soon as the
        // user types.
        getView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
