/*
 * Screen that adds or edits a shipping address and returns the id of the saved address as its
 * result. With an address extra it shows the edit fragment directly; otherwise it starts with the
 * add fragment. A search result or a back press from the search fragment then swaps in a prefilled
 * edit fragment. The toolbar stays hidden until an edit form is shown, and it is hidden again
 * while the content area shrinks by more than 100 px. Saving validates through the edit fragment
 * and may first ask the user to confirm the address line. A retry event with code 1600 then
 * completes the save.
 */
package com.altetec.polagram.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.R;
import com.altetec.polagram.domain.Identifiable;
import com.altetec.polagram.domain.ShippingAddress;
import com.altetec.polagram.event.DialogRetryEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.event.SearchAddressEvent;
import com.altetec.polagram.mvvm.views.fragment.AddAddressFragment;
import com.altetec.polagram.mvvm.views.fragment.AutocompleteSearchAddressFragment;
import com.altetec.polagram.mvvm.views.fragment.EditAddressFragment;
import com.altetec.polagram.util.ViewHelper;

public class AddEditAddressActivity extends BaseActivity {
  public static final String PARAM_SET_PRIMARY = "ParamSetPrimary";
  public static final String PARAM_ADDRESS = "ParamAddress";
  public static final String PARAM_ADDRESS_ID = "ParamAddressId";

  private ShippingAddress address;

  private View toolbarView;

  /**
   * Registered in onCreate and unregistered in onDestroy; match filters out events meant for other
   * screens.
   */
  private final Object eventListener = new Object() {
    @Subscribe
    public void onSearchAddress(SearchAddressEvent event) {
      if (event.match(AddEditAddressActivity.this)) {
        startEditAddress(event.getAddress());
      }
    }

    @Subscribe
    public void onDialogRetryClick(DialogRetryEvent event) {
      if (event.match(AddEditAddressActivity.this, 1600)) {
        saveAddress();
      }
    }
  };
  /**
   * Becomes true once the add flow has been replaced by an edit form; it is kept across recreation
   * so the toolbar visibility is restored.
   */
  private boolean prefilled = false;

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("prefilled", prefilled);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      prefilled = savedInstanceState.getBoolean("prefilled", false);
    }
    setContentView(R.layout.add_edit_address);
    address = getIntent().getParcelableExtra(PARAM_ADDRESS);
    if (address != null) {
      // Fragments are restored on recreation, so the tag check stops a second copy from being
      // added.
      if (getSupportFragmentManager().findFragmentByTag("editAddress") == null) {
        EditAddressFragment fragment = EditAddressFragment.createInstance(address, false);
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.add_edit_address_content, fragment, "editAddress")
            .commit();
      }
    } else if (getSupportFragmentManager().findFragmentByTag("addAddress") == null) {
      AddAddressFragment fragment = AddAddressFragment.createInstance(R.id.add_edit_address_content, null, null);
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.add_edit_address_content, fragment, "addAddress")
          .commit();
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(address == null ? R.string.edit_address_title_new : R.string.edit_address_title_edit);

    toolbarView = findViewById(R.id.add_edit_address_toolbar);
    // Shown when editing an existing address or after prefilling; hidden during the initial
    // add/search step.
    toolbarView.setVisibility(address == null && !prefilled ? View.GONE : View.VISIBLE);
    findViewById(R.id.add_edit_address_content).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      // Tallest bottom edge seen so far, used as the height with no keyboard.
      int max = 0;
      boolean keyboardVisible;

      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (address == null && !prefilled) {
          return;
        }
        if (bottom == 0 || oldBottom == bottom) {
          return;
        }
        max = Math.max(max, bottom);
        // Example: max 1800, toolbar 150, bottom 1000 gives 1700 > 1150, so the keyboard counts as
        // open; bottom 1750 gives 1700 > 1900, false.
        keyboardVisible = max - 100 > bottom + toolbarView.getHeight();
        // Deferred through the handler so the visibility change happens after this layout pass
        // instead of inside it.
        handler.post(this::updateToolbarView);
      }

      void updateToolbarView() {
        toolbarView.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
      }
    });
    findViewById(R.id.add_edit_address_save).setOnClickListener(this::onSaveClick);

    EventBus.register(eventListener);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.unregister(eventListener);
  }

  @Override
  public void onBackPressed() {
    // Back from the search fragment keeps the typed first and last name and opens an edit form
    // with them, instead of leaving the screen.
    Fragment fragment = getSupportFragmentManager().findFragmentByTag("addAddress");
    if (fragment instanceof AutocompleteSearchAddressFragment) {
      AutocompleteSearchAddressFragment searchAddressFragment = (AutocompleteSearchAddressFragment) fragment;
      ShippingAddress addr = new ShippingAddress();
      addr.setFirstName(searchAddressFragment.getInputFirstName());
      addr.setLastName(searchAddressFragment.getInputLastName());
      startEditAddress(addr);
    } else {
      super.onBackPressed();
    }
  }

  private void startEditAddress(ShippingAddress address) {
    // Pops the back stack first so the edit form replaces the search step rather than stacking on
    // it.
    getSupportFragmentManager().popBackStack();
    ViewHelper.hideKeyboard(this);
    prefilled = true;
    toolbarView.setVisibility(View.VISIBLE);

    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.add_edit_address_content, EditAddressFragment.createInstance(address, true), "editAddress")
        .commitAllowingStateLoss();
    supportInvalidateOptionsMenu();
  }

  private void onSaveClick(View view) {
    EditAddressFragment editFragment = (EditAddressFragment) getSupportFragmentManager().findFragmentByTag("editAddress");
    if (editFragment.isShippingInputValid()) {
      if (editFragment.isShippingAddressLineValid()) {
        saveAddress();
      } else {
        // 1600 is the code that onDialogRetryClick matches to complete the save after
        // confirmation.
        editFragment.showConfirmAddressDialog(1600);
      }
    }
  }

  private void saveAddress() {
    EditAddressFragment editFragment = (EditAddressFragment) getSupportFragmentManager().findFragmentByTag("editAddress");
    // Whether the address becomes primary comes from the caller; it defaults to false.
    Identifiable addr = editFragment.saveShippingAddress(getIntent().getBooleanExtra(PARAM_SET_PRIMARY, false));
    Intent data = new Intent();
    // The caller reads the saved address id under PARAM_ADDRESS_ID.
    data.putExtra(PARAM_ADDRESS_ID, addr.getId());
    setResult(RESULT_OK, data);
    finish();
  }

}
