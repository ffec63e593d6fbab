/*
 * Dialog that offers a product either at its standard price or as one of up to two discounted
 * packs. createInstance stores the sku in the arguments, onCreate loads that sku's promos, and
 * onCreateView fills the standard button and the first two promo slots. Each button routes to
 * onClick, which hands the button's tagged promo to the listener, logs it and closes the dialog.
 */
package com.altetec.polagram.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetec.polagram.R;
import com.altetec.polagram.adapter.ItemClickListener;
import com.altetec.polagram.domain.Promo;
import com.altetec.polagram.service.PricesService;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.ViewHelper;

import java.text.MessageFormat;
import java.util.List;

public class SelectPromoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The sku is stored with putSerializable and read back in onCreate with getString under the
     * same "sku" key.
     */
    public static SelectPromoDialogFragment createInstance(String sku) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("sku", sku);

        SelectPromoDialogFragment fragment = new SelectPromoDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private ItemClickListener<Promo> listener;
    private String sku;
    private List<Promo> promos;

    public SelectPromoDialogFragment() {
        // A theme of 0 lets DialogFragment choose its default theme for the no-title style.
        this.setStyle(STYLE_NO_TITLE, 0);
    }

    public SelectPromoDialogFragment setOnClickListener(ItemClickListener<Promo> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sku = getArguments().getString("sku");
        // An empty promo list dismisses the dialog straight away.
        promos = PricesService.getInstance().getProductPromos(sku);
        // Sanity check, should not show up at all if not promos being set
        if (this.promos.isEmpty())
            this.dismiss();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_select_promo, container, false);
        // The price may be null, and the pack labels then get a null price argument.
        Double price = PricesService.getInstance().getPrice(sku);

        Button largePickStandard = root.findViewById(R.id.select_promo_pick_standard);
        String largeLabel = getString(R.string.select_promo_pick_standard, ViewHelper.getDisplayPrice(price));
        largePickStandard.setText(largeLabel);
        largePickStandard.setOnClickListener(this);

        // Only the first two promos get a slot; any further ones are not shown.
        if (this.promos.size() > 0)
            updatePromoPrices(this.promos.get(0), price, root, R.id.select_promo_pack1);
        if (this.promos.size() > 1)
            updatePromoPrices(this.promos.get(1), price, root, R.id.select_promo_pack2);


        return root;
    }

    /**
     * A promo missing its minimum quantity or discount leaves its slot untouched. For example,
     * with price 10.0 and discount 0.2, the pack label gets the display price of 10.0 × 0.8 = 8.0,
     * and the badge reads -20%.
     */
    private void updatePromoPrices(Promo promo, Double price, View parent, int id) {
        if (promo.getMinQuantity() == null || promo.getDiscountPercent() == null) return;

        View item = parent.findViewById(id);
        item.setVisibility(View.VISIBLE);

        Button buy = item.findViewById(R.id.select_promo_pick_pack);
        String label = getString(
                R.string.select_promo_pick_pack,
                promo.getMinQuantity(),
                price != null ? ViewHelper.getDisplayPrice(price * (1 - promo.getDiscountPercent())) : null
        );
        buy.setText(label);
        // The tag is how onClick learns which promo was picked; the standard button gets no tag
        // here.
        buy.setTag(promo);
        buy.setOnClickListener(this);

        TextView discount = item.findViewById(R.id.select_promo_pack_discount);
        // The fraction is scaled and rounded, so 0.155 becomes 15.5 and rounds to 16, giving -16%.
        String discountValue = MessageFormat.format("-{0,number}%", Math.round(promo.getDiscountPercent() * 100));
        discount.setText(discountValue);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps do nothing and the dialog stays open.
        if (this.listener == null) return;

        Promo promo = (Promo) view.getTag();
        this.listener.onItemClick(promo);
        AnalyticsEventHelper.onProductPromoSelect(promo);
        this.dismiss();
    }
}
