/*
 * Lets the user redeem a coupon code. The use button starts loader 1650 with the stored email and
 * the entered code, and shows a preloader while it runs. onLoadFinished hides the preloader and
 * destroys the loader. On success it shows a message dialog with event id 1655, and a
 * DialogCloseEvent matching this fragment and that id finishes the activity. On failure the result
 * goes to processLoaderError. The event listener is registered only between onResume and onPause.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.loader.RedeemCreditsLoader;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.util.ViewHelper;
import com.altetec.polagram.widget.BlockEventsTouchListener;

public class RedeemCreditsFragment extends BaseLoaderFragment implements LoaderManager.LoaderCallbacks<TaskLoaderResult> {

    private final Object eventListener = new Object() {
        @SuppressWarnings("unused")
        @Subscribe
        public void onDialogClose(DialogCloseEvent event) {
            // 1655: success dialog shown after a valid coupon
            if(event.match(RedeemCreditsFragment.this, 1655)){
                getActivity().finish();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_credits, container, false);
        view.findViewById(R.id.redeem_credits_preloader).setOnTouchListener(new BlockEventsTouchListener());
        view.findViewById(R.id.redeem_credits_use).setOnClickListener(this::onUseCouponClick);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(eventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // 1650 is the only loader id this fragment creates, and any other id throws.
        if (id == 1650) {
            return new RedeemCreditsLoader(getContext(), args);
        }
        throw new IllegalArgumentException("unsupported loader: " + id);
    }

    @Override
    public void onLoadFinished(Loader<TaskLoaderResult> loader, TaskLoaderResult data) {
        if (!isFragmentValid()) {
            return;
        }

        getView().findViewById(R.id.redeem_credits_preloader).setVisibility(View.GONE);
        // Destroying the loader after handling its result drops it from the LoaderManager, so a
        // later click starts it anew through restartLoader.
        LoaderManager.getInstance(this).destroyLoader(loader.getId());

        if (data.isSuccess()) {
            // The success dialog sets no decline caption, so its accept button sends no retry
            // event. Closing it is handled by the 1655 listener above.
            MessageDialogFragment dialogFragment = new MessageDialogFragment.Builder()
                    .setEventId(1655)
                    .setMessage(getString(R.string.redeem_credits_code_valid))
                    .build();
            dialogFragment.show(handler, getParentFragmentManager(), "couponSuccess");
            return;
        }
        processLoaderError(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<TaskLoaderResult> loader) {
    }

    private void onUseCouponClick(View view) {
        EditText coupon = getView().findViewById(R.id.redeem_credits_code);
        // An empty code is ignored, with no keyboard hiding, no preloader and no request.
        if(coupon.getText().length() == 0){
            return;
        }
        ViewHelper.hideKeyboard(coupon);
        getView().findViewById(R.id.redeem_credits_preloader).setVisibility(View.VISIBLE);
        // restartLoader discards any earlier loader with this id, so each click sends the current
        // email and code.
        LoaderManager.getInstance(this).restartLoader(1650,
                RedeemCreditsLoader.createArguments(
                        PropertiesService.getInstance(this).getEmail(),
                        coupon.getText().toString()
                ),
                this);
    }
}
