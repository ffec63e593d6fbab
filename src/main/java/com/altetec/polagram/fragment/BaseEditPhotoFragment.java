/*
 * Gives photo-editing fragments one way to reach the host. Crop, effects, editing and adding
 * photos are forwarded to the BaseEditPhotoActivity, while the product sku, config and unique id
 * come from BaseEditProductActivity. The edit info is fetched from the activity once and cached,
 * and the item views are redrawn from it on each resume.
 */
package com.altetec.polagram.fragment;

import androidx.fragment.app.FragmentActivity;

import com.altetec.polagram.activity.BaseEditPhotoActivity;
import com.altetec.polagram.activity.BaseEditProductActivity;
import com.altetec.polagram.domain.ProductEditInfo;
import com.altetec.polagram.domain.ProductEditItem;
import com.altetec.polagram.domain.ProductInfoConfig;
import com.altetec.polagram.domain.ProductPhotoSize;

public abstract class BaseEditPhotoFragment extends BaseFragment implements ProductEditItemListener
{
	private ProductEditInfo editInfo;

	/**
	 * Redraws from the edit info each time the fragment returns to the foreground.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		updateItemsView(getProductEditInfo());
	}

	/**
	 * Stays null while no activity is attached and is retried on the next call. Once set, the same
	 * object is returned and the activity is not asked again.
	 */
	protected ProductEditInfo getProductEditInfo()
	{
	    if(editInfo == null)
	    {
            FragmentActivity activity = getActivity();
            if(activity != null)
                editInfo = ((BaseEditPhotoActivity)activity).getProductEditInfo();
        }

		return editInfo;
	}
	
	/**
	 * These forwarders cast getActivity() directly, so they need an attached host of the expected
	 * activity type.
	 */
	protected void cropFirstImage(boolean addEffects, Integer aspectRatio)
	{
        BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();
        activity.cropFirstImage(addEffects, aspectRatio);
	}
	
	protected void cropImage(ProductEditItem editItem, boolean addEffects, ProductPhotoSize suggestedPhotoSize, Integer aspectRatio)
	{
        BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();
        activity.cropImage(editItem, addEffects, suggestedPhotoSize, aspectRatio);
	}

	/**
	 * Assumes the edit info is available and has an item at index 0.
	 */
	protected void addEffectsToFirstImage()
	{
		addEffectsToImage(getProductEditInfo().getItem(0));
	}

    protected void addEffectsToImage(final ProductEditItem editItem)
    {
	    BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();
	    activity.addEffectsToImage(editItem);
    }

	/**
	 * A null landscape means no orientation is given.
	 */
	protected void editPhotos(int title, long activeItemId)
	{
		editPhotos(title, activeItemId, null);
	}

	protected void editPhotos(int title, long activeItemId, Boolean landscape)
    {
		BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();
		activity.editPhotos(title, activeItemId, landscape);
	}

    protected void addPhotos(int maxPhotosCount)
    {
        BaseEditPhotoActivity activity = (BaseEditPhotoActivity) getActivity();
        activity.addPhotos(maxPhotosCount);
    }

	protected String getProductSku()
	{
		return ((BaseEditProductActivity)getActivity()).getProductSku();
	}
	
    protected ProductInfoConfig getProductDetailsConfig()
    {
        return ((BaseEditProductActivity)getActivity()).getProductInfoConfig();
    }

    protected String getProductUniqueId()
    {
        return ((BaseEditProductActivity)getActivity()).getProductUniqueId();
    }
}
