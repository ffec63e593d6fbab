/*
 * Backs a list of placed orders in a ListView-style adapter. setItems turns each order into an
 * OrderItem whose products are grouped by SKU. getView then binds one order card with a status
 * badge, action button, tracking link, recipient, address and one row per product group. Product
 * rows are child views of the card that are reused, added or hidden on each bind. One shared click
 * listener reads the ItemViewHolder from the clicked view's tag and routes tracking and action
 * taps to MyOrdersListener according to the order status.
 */
package com.altetec.polagram.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetec.polagram.R;
import com.altetec.polagram.domain.CountryConfig;
import com.altetec.polagram.domain.PlacedOrder;
import com.altetec.polagram.domain.PlacedProduct;
import com.altetec.polagram.service.CountryConfigService;
import com.altetec.polagram.service.ImageService;
import com.altetec.polagram.util.ProductHelper;
import com.altetec.polagram.util.ProductViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class MyOrdersAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final MyOrdersListener listener;
    /**
     * Rebuilt wholly by setItems; positions map one to one to orders.
     */
    private final ArrayList<OrderItem> items = new ArrayList<>();

    public MyOrdersAdapter(LayoutInflater inflater, MyOrdersListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    public void setItems(List<PlacedOrder> orders) {
        items.clear();
        for (PlacedOrder placedOrder : orders) {
            OrderItem item = new OrderItem(placedOrder);
            for (PlacedProduct pp : placedOrder.getProducts()) {
                // Products whose code yields no SKU are left off the card.
                String sku = ProductHelper.getProductSku(pp.getCode());
                if (sku == null)
                    continue;
                // Bunch-view SKUs merge into one group per SKU within an order, and every other
                // product gets its own group; for products A, B, A where A is bunch-view, the
                // groups are A with two products, then B.
                if (ProductHelper.isBunchViewProduct(sku)) {
                    OrderProductGroup group = null;
                    for (OrderProductGroup pg : item.products) {
                        if (pg.sku.equals(sku)) {
                            group = pg;
                            break;
                        }
                    }
                    if (group == null) {
                        group = new OrderProductGroup(sku, true);
                        item.products.add(group);
                    }
                    group.products.add(pp);
                } else {
                    OrderProductGroup group = new OrderProductGroup(sku, false);
                    group.products.add(pp);
                    item.products.add(group);
                }
            }
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_orders_item, parent, false);
            holder = new ItemViewHolder(convertView);
            // Listeners and tags are wired only at inflation; the holder's order field is
            // refreshed on each bind, so clicks reach the order currently shown.
            holder.trackingView.setPaintFlags(holder.trackingView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.trackingView.setOnClickListener(clickListener);
            holder.trackingView.setTag(holder);
            holder.actionView.setTag(holder);
            holder.actionView.setOnClickListener(clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        OrderItem item = items.get(position);
        PlacedOrder order = item.order;
        holder.order = order;

        holder.numberView.setText(inflater.getContext().getString(R.string.my_orders_number, order.getDisplayId()));
        // Hidden for orders with no products; the final else branch below also hides it for
        // unknown statuses.
        holder.actionView.setVisibility(order.getProducts().length > 0 ? View.VISIBLE : View.GONE);
        // Status matching ignores case. Each known status picks its label, badge color and action
        // text, which must stay in step with the routing in clickListener.
        if ("paid".equalsIgnoreCase(order.getStatus())) {
            holder.statusView.setText(R.string.my_orders_status_paid);
            holder.statusView.setBackgroundResource(R.color.order_status_paid);
            holder.actionView.setText(R.string.my_orders_action_edit_address);
        } else if ("pending".equalsIgnoreCase(order.getStatus())) {
            holder.statusView.setText(R.string.my_orders_status_pending);
            holder.statusView.setBackgroundResource(R.color.order_status_pending);
            holder.actionView.setText(R.string.my_orders_action_order_copy);
        } else if ("shipped".equalsIgnoreCase(order.getStatus())) {
            holder.statusView.setText(R.string.my_orders_status_shipped);
            holder.statusView.setBackgroundResource(R.color.order_status_shipped);
            holder.actionView.setText(R.string.my_orders_action_order_copy);
        } else if ("cancelled".equalsIgnoreCase(order.getStatus())) {
            holder.statusView.setText(R.string.my_orders_status_cancelled);
            holder.statusView.setBackgroundResource(R.color.order_status_cancelled);
            holder.actionView.setText(R.string.my_orders_action_order_copy);
        } else if ("standby".equalsIgnoreCase(order.getStatus())) {
            holder.statusView.setText(R.string.my_orders_status_standbye);
            holder.statusView.setBackgroundResource(R.color.order_status_standby);
            holder.actionView.setText(R.string.my_orders_action_edit_address);
        } else {
            // Unknown statuses show the order's display status on the standby color, with no
            // action button.
            holder.statusView.setText(order.getDisplayStatus());
            holder.statusView.setBackgroundResource(R.color.order_status_standby);
            holder.actionView.setVisibility(View.GONE);
        }
        holder.dateView.setText(order.getCreateDate());
        holder.trackingView.setVisibility(StringUtils.isEmpty(order.getTrackUrl()) ? View.GONE : View.VISIBLE);
        holder.recipientView.setText(getRecipient(order));
        holder.addressView.setText(getAddress(order));
        // Counts bound groups and ends as the index of the first unused child row.
        int i = 0;
        for (OrderProductGroup productGroup : item.products) {
            ProductViewHolder productViewHolder;
            // Inflates a new row only when the card has fewer children than groups; otherwise it
            // reuses child i-1 and makes it visible again in case an earlier bind hid it.
            if (++i > holder.productsView.getChildCount()) {
                View view = inflater.inflate(R.layout.my_orders_item_product, holder.productsView, false);
                productViewHolder = new ProductViewHolder(view);
                view.setTag(productViewHolder);
                holder.productsView.addView(view);
            } else {
                View productView = holder.productsView.getChildAt(i - 1);
                productView.setVisibility(View.VISIBLE);
                productViewHolder = (ProductViewHolder) productView.getTag();
            }
            productViewHolder.nameView.setText(ProductViewHelper.getDisplayTypeInfo(productGroup.sku));
            productViewHolder.descriptionView.setText(getProductDescription(productGroup));
            // The first product of a group supplies the preview image.
            String previewUri = productGroup.products.get(0).getPreviewUri();
            ImageService.INSTANCE.displayImage(previewUri, productViewHolder.previewView, true);
        }
        // Hides leftover rows from a recycled card; with 3 child rows and 1 group, rows 1 and 2
        // are hidden.
        for (; i < holder.productsView.getChildCount(); i++) {
            holder.productsView.getChildAt(i).setVisibility(View.GONE);
        }
        return convertView;
    }

    private String getProductDescription(OrderProductGroup productGroup) {
        PlacedProduct product = productGroup.products.get(0);
        if (productGroup.grouped) {
            // Grouped SKUs sum the counts of all their products before asking for the style text,
            // so counts 2 and 3 give 5.
            int total = 0;
            for (PlacedProduct pp : productGroup.products) {
                total += pp.getCount();
            }
            String description = ProductViewHelper.getDisplayStyleInfo(productGroup.sku, total);
            if (StringUtils.isEmpty(description))
                description = product.getName();
            return description;
        } else {
            // Single products use their item count for the style text, and when the order count is
            // above 1 the text is prefixed, giving "2 x " plus the description.
            int total = product.getItemsCount();
            String description = ProductViewHelper.getDisplayStyleInfo(productGroup.sku, total);
            if (StringUtils.isEmpty(description))
                description = product.getName();
            if (product.getCount() > 1)
                description = String.format(Locale.ENGLISH, "%d x %s", product.getCount(), description);
            return description;
        }
    }

    private String getRecipient(PlacedOrder order) {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(order.getFistName())) {
            sb.append(order.getFistName());
        }
        if (StringUtils.isNotEmpty(order.getLastName())) {
            sb.append(' ');
            sb.append(order.getLastName());
        }
        // Trimming removes the leading space left when only a last name is present.
        return sb.toString().trim();
    }

    private String getAddress(PlacedOrder order) {
        // Returns null, leaving the address blank, when the country or the city is missing.
        if (StringUtils.isEmpty(order.getCountry()) || StringUtils.isEmpty(order.getCity()))
            return null;
        // Non-empty parts are joined in the order street, postal code, city, country, each
        // followed by ", ".
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(order.getStreet())) {
            sb.append(order.getStreet());
            sb.append(", ");
        }
        if (StringUtils.isNotEmpty(order.getPostalCode())) {
            sb.append(order.getPostalCode());
            sb.append(", ");
        }
        if (StringUtils.isNotEmpty(order.getCity())) {
            sb.append(order.getCity());
            sb.append(", ");
        }
        if (StringUtils.isNotEmpty(order.getCountry())) {
            // Known countries show their ISO3 code; unknown ones show the raw country value.
            CountryConfig country = CountryConfigService.getConfig(order.getCountry());
            if (country != null) {
                sb.append(country.getIso3Code());
                sb.append(", ");
            } else {
                sb.append(order.getCountry());
                sb.append(", ");
            }
        }
        if (sb.length() > 0) {
            // Strips the final ", " separator.
            sb.setLength(sb.length() - 2);
        }
        return sb.toString().trim();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Both clickable views carry the card's ItemViewHolder as their tag, set in getView.
            ItemViewHolder holder = (ItemViewHolder) v.getTag();
            final PlacedOrder order = holder.order;
            int id = v.getId();
            if (id == R.id.my_orders_item_tracking) {
                listener.onTrackOrderClick(order);
            } else if (id == R.id.my_orders_item_action) {
                // Paid and standby orders edit the address, while pending, shipped and cancelled
                // orders reorder, matching the action labels set in getView.
                if ("paid".equalsIgnoreCase(order.getStatus())
                        || "standby".equalsIgnoreCase(order.getStatus())) {
                    listener.onEditAddressClick(order);
                } else if ("pending".equalsIgnoreCase(order.getStatus())
                        || "shipped".equalsIgnoreCase(order.getStatus())
                        || "cancelled".equalsIgnoreCase(order.getStatus())) {
                    listener.onReorderClick(order);
                }
            }
        }
    };

    private static final class ItemViewHolder {

        private final TextView numberView;
        private final TextView statusView;
        private final TextView dateView;
        private final Button trackingView;
        private final TextView recipientView;
        private final TextView addressView;
        private final ViewGroup productsView;
        private final Button actionView;

        /**
         * Mutable so a recycled holder points at whichever order was bound last.
         */
        private PlacedOrder order;

        public ItemViewHolder(View root) {
            numberView = root.findViewById(R.id.my_orders_item_number);
            statusView = root.findViewById(R.id.my_orders_item_status);
            dateView = root.findViewById(R.id.my_orders_item_date);
            trackingView = root.findViewById(R.id.my_orders_item_tracking);
            recipientView = root.findViewById(R.id.my_orders_item_shipping_recipient);
            addressView = root.findViewById(R.id.my_orders_item_shipping_address);
            productsView = root.findViewById(R.id.my_orders_item_products);
            actionView = root.findViewById(R.id.my_orders_item_action);
        }
    }

    private static final class ProductViewHolder {

        private final ImageView previewView;
        private final TextView nameView;
        private final TextView descriptionView;

        public ProductViewHolder(View root) {
            previewView = root.findViewById(R.id.my_orders_item_product_preview);
            nameView = root.findViewById(R.id.my_orders_item_product_name);
            descriptionView = root.findViewById(R.id.my_orders_item_product_description);
        }
    }

    private static class OrderItem {

        private final PlacedOrder order;
        private final List<OrderProductGroup> products = new ArrayList<>();

        public OrderItem(PlacedOrder order) {
            this.order = order;
        }
    }

    private static class OrderProductGroup {

        private final String sku;
        private final boolean grouped;
        /**
         * Never empty once built in setItems, which getView and getProductDescription rely on when
         * reading element 0.
         */
        private final List<PlacedProduct> products = new ArrayList<>();

        public OrderProductGroup(String sku, boolean grouped) {
            this.sku = sku;
            this.grouped = grouped;
        }
    }
}
