/*
 * Runs the shipping-address step of checkout. It places an add-address or edit-address child
 * fragment in a container, depending on whether a stored address exists, and shows a next button
 * once an address exists or has been prefilled. Next checks the edit form, may ask the user to
 * confirm the address line through a retry dialog, then saves it. After saving, the checkout
 * content is replaced with payment for reorders or upload otherwise. If the order has not loaded
 * yet, saving starts order initialization and resumes when the order live data delivers one.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.BaseActivity;
import com.altetec.polagram.domain.CurrentOrder;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.SearchAddressEvent;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.service.OrderPhase;
import com.altetec.polagram.service.OrderService;
import com.altetec.polagram.service.PropertiesService;
import com.altetec.polagram.service.StorageService;
import com.altetec.polagram.util.ViewHelper;

public class CheckoutSendToFragment extends BaseLoaderFragment{

	/**
	 * Request code passed to the confirm-address dialog and checked in onDialogRetryClick, so only
	 * retries of this dialog trigger a save.
	 */
	private static final int RETRY_CONFIRM_ADDRESS = 488;

	private CurrentOrder order;
	/**
	 * Set when saveAddress had to start loading the order first; onOrderUpdate then repeats the
	 * save once a non-null order arrives.
	 */
	private boolean waitingOrder = false;
	/**
	 * True once a search result or the back handler has filled the edit form. It is kept across
	 * recreation so the next button stays visible even with no stored address.
	 */
	private boolean prefilled = false;

	public static CheckoutSendToFragment createInstance() {
		Bundle b = new Bundle();
		CheckoutSendToFragment frag = new CheckoutSendToFragment();
		frag.setArguments(b);

		return frag;
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("prefilled", prefilled);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(savedInstanceState!=null) {
			prefilled = savedInstanceState.getBoolean("prefilled");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.checkout_send_to, container, false);
		ShippingAddress sa = StorageService.getInstance().getSelectedShippingAddress();
		// Children and the order phase are set up only on first creation; after recreation the
		// child fragment manager restores the existing children, so adding them again would stack
		// duplicates.
		if(savedInstanceState==null) {
			if(sa==null) {
				AddAddressFragment fragment = AddAddressFragment.createInstance(R.id.checkout_send_to_container, PropertiesService.getInstance(this).getFirstName(), PropertiesService.getInstance(this).getLastName());
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(R.id.checkout_send_to_container,fragment,"addAddress");
				ft.commit();
			} else {
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				ft.add(R.id.checkout_send_to_container, EditAddressFragment.createInstance(sa,false),"editAddress");
				ft.commit();
			}

			OrderService.getInstance().setOrderPhase(OrderPhase.SHIPPING);
		}

		// With no stored address and nothing prefilled the button is hidden; the user must first
		// fill an address through the add-address child.
		view.findViewById(R.id.checkout_send_to_next).setVisibility(sa==null && !prefilled ?  View.GONE : View.VISIBLE );

		final ShippingAddress address = sa;
		final View nextView = view.findViewById(R.id.checkout_send_to_next);

		// Hide the next button while the layout is shorter than the tallest height seen so far
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			int max = 0;

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Example: a bottom of 1800 raises max to 1800; if the layout shrinks to a bottom
				// of 1000, max differs from bottom and the button is hidden; when it returns to
				// 1800 it shows again.
				max = Math.max(max, bottom);
				// address is fixed at view creation, while prefilled is read on each change, so a
				// later prefill also enables this behaviour.
				if(address!=null || prefilled) {
					if (max > 0) {
						final boolean greater = max != bottom;
						handler.post(() -> nextView.setVisibility(greater ? View.GONE : View.VISIBLE));
					}
				}
			}
		});

		nextView.setOnClickListener(this::onNextClick);

		return view;
	}

	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.register(this);

		final OrderService os = OrderService.getInstance(getContext());
		order = os.getOrder();
		os.getOrderLiveData().observe(getViewLifecycleOwner(), this::onOrderUpdate);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		ActionBar ab = ((BaseActivity)getActivity()).getSupportActionBar();
		ab.setTitle(R.string.checkout_view_send_to);
	}

	public boolean onBackPressed() {
		// The add-address tag may hold an autocomplete search child. In that case, back turns the
		// typed first and last name into a new edit form and reports the press as handled instead
		// of leaving the screen.
		Fragment f = getChildFragmentManager().findFragmentByTag("addAddress");
		if(f instanceof AutocompleteSearchAddressFragment) {
			AutocompleteSearchAddressFragment fr = (AutocompleteSearchAddressFragment) f;
			final ShippingAddress sa = new ShippingAddress();
			sa.setFirstName(fr.getInputFirstName());
			sa.setLastName(fr.getInputLastName());
			getChildFragmentManager().popBackStackImmediate();
			startEditAddress(sa);
			return true;
		} else {
			return false;
		}
	}

	@Subscribe
	public void onSearchAddress(SearchAddressEvent search) {
		// Events are ignored unless this fragment is in a usable state and the search belongs to
		// this activity.
		if(isFragmentValid() && search.match(getActivity())) {
			startEditAddress(search.getAddress());
		}
	}

	@Subscribe
	public void onDialogRetryClick(DialogRetryEvent event) {
		if(isFragmentValid() && event.match(this,RETRY_CONFIRM_ADDRESS)) {
			saveAddress();
		}
	}

	private void startEditAddress(ShippingAddress filled){
		ViewHelper.hideKeyboard(getActivity());
		prefilled = true;
		getView().findViewById(R.id.checkout_send_to_next).setVisibility(View.VISIBLE);
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.replace(R.id.checkout_send_to_container, EditAddressFragment.createInstance(filled, true), "editAddress");
		// Allows committing even after state was saved, since this also runs from event-bus
		// callbacks and the back handler.
		ft.commitAllowingStateLoss();
	}


	private void onNextClick(View v) {
		EditAddressFragment fragment = (EditAddressFragment) getChildFragmentManager().findFragmentByTag("editAddress");

		// Invalid input does nothing here. A questionable address line opens a confirmation
		// dialog, whose retry reaches saveAddress through onDialogRetryClick.
		if(fragment.isShippingInputValid()) {
			if(fragment.isShippingAddressLineValid()) {
				saveAddress();
			} else {
				fragment.showConfirmAddressDialog(RETRY_CONFIRM_ADDRESS);
			}
		}
	}

    private void saveAddress() {

    	// Without an order, saving is deferred: loading is started, next is disabled to block
    	// repeat taps, and the flag makes onOrderUpdate retry. With no view at all the save is
    	// dropped.
    	if(order==null) {
			View view = getView();
			if(view==null) {
				return;
			}
			OrderService.getInstance(getContext()).init();
			waitingOrder = true;
			view.findViewById(R.id.checkout_send_to_next).setEnabled(false);
			return;
		}


    	EditAddressFragment fragment = (EditAddressFragment) getChildFragmentManager().findFragmentByTag("editAddress");
    	// Saves the edit form and returns the address that is handed to the next checkout screen.
    	final ShippingAddress sa = fragment.saveShippingAddress(true);

		// Reorders skip the upload step and go straight to payment with the existing order id.
		if(order.isReorder()) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.checkout_content, CheckoutPaymentFragment.createInstance(order.getId(), order.isReorder(), null, sa), "paymentView");
			ft.commitAllowingStateLoss();
		} else {

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.checkout_content, CheckoutUploadFragment.createInstance(sa), "uploadView");
			ft.commitAllowingStateLoss();

		}

    }

    private void onOrderUpdate(TaskLoaderResult<CurrentOrder> result) {

    	// A null result is ignored, but a result with null data still clears order, so a later
    	// save waits again.
    	if(result==null) {
    		return;
		}

		order = result.getData();

		if(order!=null) {
			if (waitingOrder) {
				saveAddress();
			}
		}
	}

}
