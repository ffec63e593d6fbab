/*
 * Base dialog fragment that clears the translucent status-bar flag on its dialog window and offers
 * checks on whether the host activity and this fragment are still usable.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.altetec.polagram.activity.BaseActivity;

public abstract class BaseDialogFragment extends AppCompatDialogFragment
{
    /**
     * On KitKat and later, when shown as a dialog whose Dialog already exists, the translucent
     * status flag is cleared from its window. The inflater itself is returned unchanged.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (this.getShowsDialog())
            {
                final Dialog dialog = this.getDialog();

                if (dialog != null)
                {
                    final Window window = dialog.getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        return layoutInflater;
    }

	/**
	 * A BaseActivity host decides by its own check. Any other activity counts as valid only when
	 * present, not finishing and not changing configuration.
	 */
	protected boolean isActivityValid()
	{
		Activity activity = getActivity();
		if(activity instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity) activity;
			return baseActivity.isActivityValid();
		}

		return (activity != null && !activity.isFinishing() && !activity.isChangingConfigurations());
	}

	protected boolean isFragmentValid()
	{
		return (isActivityValid() && !isRemoving() && !isDetached());
	}
}
