/*
 * Receives the callbacks of a product processing task and turns them into UI and cart changes.
 * onTaskPrepare adds a progress fragment and onTaskUpdate advances it. onTaskFinish and
 * onTaskCancel both delete the stored edit info and remove that fragment; finish also adds the
 * built products to the cart and navigates, while cancel deletes the modified image files.
 * initProduct and initGroupProduct build each Product from the task's ProductProcessInfo, moving
 * edited images into the product's internal file. The host fragment, the optional source Uri and
 * the progress fragment are the state these callbacks share.
 */
package com.altetec.polagram.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.activity.CartEditActivity;
import com.altetec.polagram.activity.HomeActivity;
import com.altetec.polagram.domain.Product;
import com.altetec.polagram.fragment.BaseFragment;
import com.altetec.polagram.fragment.ProgressFragment;
import com.altetec.polagram.task.ProductEditInfoProcessSource;
import com.altetec.polagram.task.ProductProcessInfo;
import com.altetec.polagram.task.ProductStateListener;
import com.altetec.polagram.util.AnalyticsEventHelper;
import com.altetec.polagram.util.FileUtils;
import com.altetec.polagram.util.ProductHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ProductProcessController implements ProductStateListener {

    /**
     * Id of the stored edit info to delete when the task ends; null means there is nothing to
     * clean.
     */
    private final Long productEditId;
    private BaseFragment fragment;
    /**
     * When non-null, finishing closes this activity and those below it with the same affinity
     * instead of navigating onward.
     */
    private Uri sourceUri;
    /**
     * Set in onTaskPrepare and set back to null once removed; progress updates are ignored while
     * it is null.
     */
    private ProgressFragment progressFragment;

    public ProductProcessController(Long productEditId, BaseFragment fragment, Uri uri) {
        this.productEditId = productEditId;
        this.fragment = fragment;
        this.sourceUri = uri;
    }

    @Override
    public void onTaskPrepare(int total) {
        if(fragment != null) {
            progressFragment = ProgressFragment.createInstance(R.string.product_process_message, total);
            FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.add(R.id.base, progressFragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, at the cost of losing it on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onTaskUpdate(int position) {
        if (fragment != null) {
            Activity activity = fragment.getActivity();
            // Progress is pushed only while the activity is alive and only after onTaskPrepare has
            // created the fragment.
            if (activity != null && !activity.isFinishing() && progressFragment != null) {
                progressFragment.setProgress(position);
            }
        }
    }

    @Override
    public void onTaskFinish(ProductProcessInfo info, List<Product> products) {
        // Edit info and the progress fragment are removed before the products reach the cart and
        // navigation starts.
        cleanEditInfo();
        removeProcessFragment();
        App.getCart().addAll(products);
        if(sourceUri != null){
            fragment.getActivity().finishAffinity();
        } else {
            // The first product decides the branch: a project is logged to analytics and leads to
            // the projects tab, anything else opens the cart editor.
            boolean isProjectTask = products.get(0).getProject();
            if (isProjectTask) {
                AnalyticsEventHelper.onProjectSaved(products.get(0));
            }
            onTaskAfterFinish(isProjectTask);
        }
    }

    private void removeProcessFragment(){
        if(fragment != null && fragment.isActivityValid()){
            if(progressFragment != null){
                FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                ft.remove(progressFragment);
                ft.commitAllowingStateLoss();
                // Cleared so any later removal call does nothing.
                progressFragment = null;
            }
        }
    }

    @Override
    public void onTaskCancel(ProductProcessInfo info) {
        // initProduct would otherwise move these modified images into products; on cancel they are
        // deleted instead, skipping items without an edit.
        final int count = info.getItemsImagesCount();
        for (int i = 0; i < count; i++) {
            final String imagePath = info.getItemModifiedImage(i);
            if (imagePath != null) {
                final File file = new File(imagePath);
                FileUtils.deleteQuietly(file);
            }
        }
        cleanEditInfo();
        removeProcessFragment();
    }

    @Override
    public void onTaskError(final String message) {
        // Posted through the fragment's handler, so the toast is shown on that handler's thread
        // whatever thread reported the error.
        fragment.handler.post(() -> Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show());
    }

    protected void cleanEditInfo(){
        if (productEditId == null) {
            return;
        }
        ProductEditService.INSTANCE.deleteEditInfo(productEditId, false);
    }

    protected void onTaskAfterFinish(boolean isProjectTask) {
        if (isProjectTask) {
            try {
                // Stores the tab the home screen should open, then CLEAR_TOP closes activities
                // above an existing HomeActivity in the task; any failure is only printed.
                PropertiesService.getInstance(fragment.getContext()).setNavigationHomeTab("projectsTab");
                Intent homeIntent = new Intent(fragment.getContext(), HomeActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.getActivity().startActivity(homeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The current activity is finished so Back does not return to it from the cart editor.
            fragment.startActivity(new Intent(fragment.getContext(), CartEditActivity.class));
            fragment.getActivity().finish();
        }
    }

    @Override
    public Product initGroupProduct(boolean multiProduct, ProductProcessInfo source, List<Product> products) {
        // The cast requires the task's source to be a ProductEditInfoProcessSource; any other
        // ProductProcessInfo throws ClassCastException.
        final ProductEditInfoProcessSource productEditSource = (ProductEditInfoProcessSource) source;
        long id = PropertiesService.getInstance(fragment.getContext()).generatePreviewIndex();
        // A new preview index names the composite image; example: index 42 gives gpr_42.png for a
        // multi-product group and gpr_42.jpg otherwise.
        String compositePreviewImage = String.format(Locale.ENGLISH, "gpr_%1$d.%2$s", id, multiProduct? "png" : "jpg");
        File file = new File(App.getCartFolder(), compositePreviewImage);
        // A leftover file with that name is deleted, so the product starts with no image at that
        // path.
        if (file.exists()) {
            FileUtils.deleteQuietly(file);
        }
        // The group wraps the per-item products and takes sku, message, colours, orientation and
        // flags from the group source.
        return new Product(
            productEditSource.getSku(), file, productEditSource.getMessage(), 1, products,
            productEditSource.getBgColor(), productEditSource.getFrameColor(), productEditSource.getOrientation(),
            productEditSource.isProject(), productEditSource.isEdition()
        );
    }

    @Override
    public Product initProduct(ProductProcessInfo info, int position) {
        // Per-item fields come from the item at position, while orientation, frame colour and the
        // project and edit flags come from the group.
        final Product product = ProductHelper.createProduct(info.getItemSku(position), info.getItemImage(position), info.getItemCount(position));
        product.setExtra(info.getItemExtra(position));
        product.setTitle(info.getItemTitle(position));
        product.setMessage(info.getItemMessage(position));
        product.setLayout(info.getItemLayout(position));
        product.setBgColor(info.getItemBgColor(position));
        product.setFont(info.getItemFont(position));
        product.setPaperType(info.getItemPaperType(position));
        product.setBorderColor(info.getItemBorderColor(position));
        product.setBorderSize(info.getItemBorderSize(position));
        product.setOrientation(info.getOrientation());
        product.setFrameColor(info.getFrameColor());
        product.setProject(info.isProject());
        product.setEdit(info.isEdition());
        final String imagePath = info.getItemModifiedImage(position);
        if (imagePath != null) {
            try {
                // The modifier is recorded only once the edited image is in place; if both move
                // and copy fail, none is added and the error is only printed.
                FileUtils.moveFile(new File(imagePath), new File(product.getInternalFilePath()));
                product.addModifier(info.getModifier(position));
            } catch (IOException e) {
                e.printStackTrace();
                // Fall back to copying when the move fails
                try {
                    FileUtils.copyFile(new File(imagePath), new File(product.getInternalFilePath()));
                    product.addModifier(info.getModifier(position));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return product;
    }

}
