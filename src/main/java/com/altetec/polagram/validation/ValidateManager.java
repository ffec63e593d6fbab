package com.altetec.polagram.validation;

import android.content.Context;
import android.view.View;

import com.altetec.polagram.validation.holder.ValidateViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hold list {@link ValidateViewHolder} instances and encapsulate validation callbacks
 */
public class ValidateManager {
    private ValidateListener listener;
    /**
     * Holders are validated, and reported as failed, in the order they were added.
     */
    private ArrayList<ValidateViewHolder> validators = new ArrayList<>();

    /**
     * Create a new instance
     */
    public ValidateManager() {
    }

    /**
     * Create a new instance
     * @param listener {@link ValidateListener} to inform about last validation result
     */
    public ValidateManager(ValidateListener listener) {
        this.listener = listener;
    }

    /**
     * Add {@code holder} to list of validators
     *
     * @param holder view holder to validate
     * @return added holder
     */
    public <VALIDATOR> ValidateViewHolder<VALIDATOR> add(ValidateViewHolder<VALIDATOR>holder) {
        // The same holder can be added twice; it is then validated twice and can appear twice in
        // the failed list.
        validators.add(holder);
        return holder;
    }

    /**
     * Remove all validators
     */
    public void clear() {
        validators.clear();
    }

    /**
     * Remove {@code holder} from validators list
     *
     * @param holder handler to remove
     * @return true on success
     */
    public boolean remove(ValidateViewHolder holder) {
        // Only the first occurrence is removed.
        return validators.remove(holder);
    }

    /**
     * Remove from list handler at {@code index}
     *
     * @param index index of {@link ValidateViewHolder} instance to remove
     * @return removed {@link ValidateViewHolder} instance
     */
    public ValidateViewHolder remove(int index) {
        return validators.remove(index);
    }

    /**
     * Find and remove validators associated with {@code view}
     *
     * @param view view associated with the {@link ValidateViewHolder} instance to remove
     * @return validator instance or null
     */
    public ValidateViewHolder remove(View view) {
        // Matches on view.equals and removes only the first holder for that view. A null view
        // throws.
        Iterator<ValidateViewHolder> iterator = validators.iterator();
        while(iterator.hasNext()) {
            ValidateViewHolder viewHolder = iterator.next();
            if (view.equals(viewHolder.getView())) {
                iterator.remove();
                return viewHolder;
            }
        }
        return null;
    }

    /**
     * Try to validate all items in list of {@link ValidateViewHolder}s. Accumulate views
     * on which validation has failed and call {@link ValidateListener#onValidationComplete(List)}
     * with failed views list before return value
     *
     * @param context to take validation messages from
     * @return true if all items in list are valid
     */
    public boolean validate(Context context) {
        // Accumulate all errors
        List<ValidateViewHolder> failedValidators = new ArrayList<>(validators.size());
        // There is no stop at the first failure, so every invalid view shows its own error.
        for (ValidateViewHolder viewHolder : validators)
            if (!viewHolder.validate(context)) {
                // Collect invalid views
                failedValidators.add(viewHolder);
            }
        // The listener is called even when nothing failed, and then gets an empty list.
        if (listener != null)
            listener.onValidationComplete(failedValidators);

        // A manager with no holders returns true.
        return failedValidators.isEmpty();
    }

}
