/*
 * Offers a newsletter/CRM opt-in using the confirm dialog's argument keys. Either answer starts a
 * GDPRUpdateTask with TRUE or FALSE, sends a close event and logs the choice to analytics.
 */
package com.altetec.polagram.fragment;

import android.content.Context;
import android.os.Bundle;

import com.altetec.polagram.R;
import com.altetec.polagram.task.GDPRUpdateTask;
import com.altetec.polagram.util.AnalyticsEventHelper;

public class CrmOfferDialogFragment extends ConfirmDialogFragment {
    public static CrmOfferDialogFragment createInstance(Context context, Integer eventId, Bundle eventArguments) {
        Bundle args = new Bundle();
        // Event arguments are stored only when an event id is given.
        if (eventId != null) {
            args.putInt("eventId", eventId);
            args.putBundle("eventArguments", eventArguments);
        }
        args.putString("title", context.getString(R.string.dialog_crm_offer_title));
        args.putInt("titleIcon", R.drawable.ic_crm_offer);
        args.putString("message", context.getString(R.string.dialog_crm_offer_message));

        args.putString("buttonDecline", context.getString(R.string.dialog_button_no));
        args.putString("buttonAccept", context.getString(R.string.dialog_button_yes));

        CrmOfferDialogFragment fragment = new CrmOfferDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAcceptClick() {
        // Accept and decline differ only in the value passed to the task, the close event flag and
        // the analytics value.
        new GDPRUpdateTask(null, null, Boolean.TRUE).start();
        sendDialogCloseEvent(false);
        AnalyticsEventHelper.onNewsLetterOptionSelected(getContext(), true);
    }

    @Override
    protected void onDeclineClick() {
        new GDPRUpdateTask(null, null, Boolean.FALSE).start();
        sendDialogCloseEvent(true);
        AnalyticsEventHelper.onNewsLetterOptionSelected(getContext(), false);
    }
}
