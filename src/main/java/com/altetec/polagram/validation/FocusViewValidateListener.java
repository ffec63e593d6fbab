package com.altetec.polagram.validation;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import com.altetec.polagram.validation.holder.ValidateFocusableViewHolder;
import com.altetec.polagram.validation.holder.ValidateViewHolder;

import java.util.List;

/**
 * {@link ValidateListener} implementation which trying to focus failed validator view and
 * scroll to it
 */
public class FocusViewValidateListener implements ValidateListener {
    private final int scrollLookupDeep;

    /**
     * Try focus to failed validator view and scroll up to {@code lookupDeep} ancestors in scroll
     * view ancestors chain
     */
    public FocusViewValidateListener(int lookupDeep) {
        this.scrollLookupDeep = lookupDeep;
    }

    /**
     * Only the first failed holder that can take focus is scrolled to and focused; holders that
     * are not ValidateFocusableViewHolder are skipped.
     */
    @Override
    public void onValidationComplete(List<ValidateViewHolder> failedValidators) {
        // Find first focusable validator and set focus on it
        for (ValidateViewHolder viewHolder : failedValidators) {
            if (viewHolder instanceof ValidateFocusableViewHolder) {
                ValidateFocusableViewHolder focusableViewHolder = (ValidateFocusableViewHolder) viewHolder;
                adjustScrollToView(focusableViewHolder.getView());
                focusableViewHolder.focusView();
                break;
            }
        }
    }

    /**
     * Adds getTop of the view and of each ancestor below the nearest ScrollView, checking at most
     * scrollLookupDeep parents. For example, a top of 40 inside a layout at top 200 scrolls to
     * 240. With no ScrollView in range, or a depth of zero, nothing scrolls.
     */
    private void adjustScrollToView(View startView) {
        ViewParent nextParent = startView.getParent();
        int startDeep = scrollLookupDeep;
        int accumulatedScroll = startView.getTop();
        while (nextParent instanceof View && (startDeep--) > 0) {
            if (nextParent instanceof ScrollView) {
                ((ScrollView) nextParent).scrollTo(0, accumulatedScroll);
                break;
            } else {
                // Parents below the ScrollView are read as View to add their own offset.
                accumulatedScroll += ((View) nextParent).getTop();
                nextParent = nextParent.getParent();
            }
        }
    }
}
