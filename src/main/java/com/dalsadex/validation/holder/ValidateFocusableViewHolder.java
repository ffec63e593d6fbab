package com.dalsadex.validation.holder;

/**
 * Holds correspond {@link android.view.View} and it association with list of validators on one hand
 * and it's focus rules on the other hand
 */
public interface ValidateFocusableViewHolder<VALIDATOR> extends ValidateViewHolder<VALIDATOR>{

    /**
     * Throw focus to correspond view
     */
    void focusView();

}
