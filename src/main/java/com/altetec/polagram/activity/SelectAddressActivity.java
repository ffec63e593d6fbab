/*
 * Lets the user pick one of the stored shipping addresses, add or edit addresses in
 * AddEditAddressActivity, and delete them after a confirmation dialog. When the chosen address's
 * country config is enabled, it finishes with RESULT_OK and the address under EXTRA_ADDRESS. The
 * selection is tracked only as an id in selectedAddressId, which is restored from saved state or
 * taken from the incoming intent. Delete confirmations come back as a DialogRetryEvent with event
 * id 1550 on the event bus, so eventListener must stay registered between onCreate and onDestroy.
 */
package com.altetec.polagram.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.adapter.SelectAddressAdapter;
import com.altetec.polagram.domain.CountryConfig;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.fragment.ConfirmDialogFragment;
import com.altetec.polagram.fragment.MessageDialogFragment;
import com.altetec.polagram.service.CountryConfigService;
import com.altetec.polagram.service.StorageService;
import com.altetec.polagram.util.AnalyticsEventHelper;

import java.util.List;

public class SelectAddressActivity extends BaseActivity implements SelectAddressAdapter.ItemEventsListener {
    public static final String EXTRA_ADDRESS = "ParamAddress";
    public static final String UNDELIVERABLE_COUNTRY_FRAGMENT_TAG = "UndeliverableCountry";
    private final int REQUEST_EDIT_ADDRESS = 1010;
    /**
     * Stays 0 when there is neither saved state nor an incoming address, and becomes -1 after the
     * selected address is deleted; an id not found in the adapter makes getSelectedAddress return
     * null, so Next then does nothing.
     */
    private long selectedAddressId;
    private SelectAddressAdapter adapter;

    /**
     * Subscriber object on the event bus that handles the accepted delete dialog; it reacts only
     * to events for this activity with id 1550, the id set in onItemDeleteClick.
     */
    private final Object eventListener = new Object() {
        @Subscribe
        public void onDialogRetry(DialogRetryEvent event) {
            if (event.match(SelectAddressActivity.this, 1550)) {
                Bundle args = event.getArguments();
                // The position saved in the dialog arguments when the dialog was shown; the item
                // is looked up by index, not by id.
                int position = args.getInt("addressPosition");
                // Read the item before removing it, because its id and the storage delete both
                // need it.
                ShippingAddress address = (ShippingAddress) adapter.getItem(position);
                adapter.remove(position);
                if (address.getId() == selectedAddressId) {
                    // Clears the selection so that Next cannot return the deleted address.
                    selectedAddressId = -1;
                }
                StorageService.getInstance().delete(address);
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the selection across recreation; onCreate reads it back under the same key.
        outState.putLong("selectedAddressId", selectedAddressId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_address);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StorageService storageService = StorageService.getInstance();

        List<ShippingAddress> addresses = storageService.listShippingAddresses();

        // Saved state wins over the intent extra, so a selection made before recreation is not
        // replaced by the initial address.
        if (savedInstanceState != null) {
            selectedAddressId = savedInstanceState.getLong("selectedAddressId");
        } else {
            ShippingAddress selectedAddress = getIntent().getParcelableExtra(EXTRA_ADDRESS);
            if (selectedAddress != null) {
                selectedAddressId = selectedAddress.getId();
            }
        }

        ListView list = (ListView) findViewById(R.id.select_address_list);
        adapter = new SelectAddressAdapter(getLayoutInflater(), this, selectedAddressId, addresses);
        list.setAdapter(adapter);

        findViewById(R.id.select_address_add).setOnClickListener(this::onAddAddressClick);
        findViewById(R.id.select_address_next).setOnClickListener(this::onNextClick);

        // Reports the screen only on the first creation, not when the activity is recreated after
        // a configuration change.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onAddressesScreenOpened(this);
        }
        
        // Registered after the adapter exists, because the handler reads and changes it.
        EventBus.register(eventListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_EDIT_ADDRESS:
                if (Activity.RESULT_OK == resultCode) {
                    // Reloads the whole list from storage, since the edit screen may have added an
                    // address or changed one.
                    List<ShippingAddress> addresses = StorageService.getInstance().listShippingAddresses();
                    adapter.clearAndAddAll(addresses);

                    // Id of the address that was added or edited, or -1 if the extra is missing.
                    long modifiedId = data.getLongExtra("ParamAddressId", -1);
                    // If the selected address was edited, Next runs at once on the reloaded list
                    // and may finish the activity; otherwise the added or edited address only
                    // becomes the new selection.
                    if (selectedAddressId == modifiedId) {
                        // the edited address is the selected one, so proceed right away
                        onNextClick(null);
                    }
                    selectedAddressId = modifiedId;
                    adapter.setSelectedItem(modifiedId);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemSelectionChange(ShippingAddress address, int position) {
        selectedAddressId = address.getId();
    }

    @Override
    public void onItemEditClick(ShippingAddress address, int position) {
        Intent editIntent = new Intent(this, AddEditAddressActivity.class);
        // The same extra key is used for the address passed to the edit screen and for the address
        // this screen returns.
        editIntent.putExtra(EXTRA_ADDRESS, address);
        startActivityForResult(editIntent, REQUEST_EDIT_ADDRESS);
    }

    @Override
    public void onItemDeleteClick(ShippingAddress address, int position) {
        Bundle args = new Bundle();
        // Only the position is stored; eventListener looks the address up again when the user
        // accepts.
        args.putInt("addressPosition", position);
        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder()
                .setEventId(1550)
                .setEventArguments(args)
                .setTitle(getString(R.string.select_address_remove_title))
                .setMessage(getString(R.string.select_address_remove_message))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .setAcceptButton(getString(R.string.dialog_button_yes));
        // Acceptance reaches eventListener through event id 1550, not through a callback here.
        builder.build().show(getSupportFragmentManager(), "confirmDelete");
    }

    private void onAddAddressClick(View v) {
        Intent editIntent = new Intent(this, AddEditAddressActivity.class);
        // True only when the list is empty, that is, for the first address the user adds.
        editIntent.putExtra("ParamSetPrimary", adapter.getCount() == 0);
        startActivityForResult(editIntent, REQUEST_EDIT_ADDRESS);
    }

    private void onNextClick(View v) {
        ShippingAddress selectedAddress = getSelectedAddress();
        // Nothing is selected, or the selected id is not in the list; the click is ignored.
        if (selectedAddress == null) {
            return;
        }

        CountryConfig countryConfig = CountryConfigService.getConfig(selectedAddress.getCountry());
        // A missing config is treated like a disabled country: a message dialog is shown and the
        // activity stays open.
        if (countryConfig != null && countryConfig.isEnabled()) {
            // Stamps the time of selection and saves it before the address is returned to the
            // caller.
            selectedAddress.setSelectedAt(System.currentTimeMillis());
            StorageService.getInstance().save(selectedAddress);

            Intent data = new Intent();
            data.putExtra(EXTRA_ADDRESS, selectedAddress);

            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            new MessageDialogFragment.Builder()
                    .setMessage(getString(R.string.country_not_deliverable))
                    .build().show(getSupportFragmentManager(), UNDELIVERABLE_COUNTRY_FRAGMENT_TAG);
        }
    }

    private ShippingAddress getSelectedAddress() {
        // Linear scan over the adapter's items; the first address whose id matches is returned.
        Iterable<ShippingAddress> addresses = adapter.getItems();
        for (ShippingAddress address : addresses) {
            if (address.getId() == selectedAddressId) {
                return address;
            }
        }
        return null;
    }
}
