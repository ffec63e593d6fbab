/*
 * Base fragment with a Handler that routes messages to handleMessage, which subclasses may
 * override. It adds checks on the host activity and this fragment, and it routes start-activity
 * calls through the BaseActivity action locker, which can drop a launch.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.altetec.polagram.activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements Handler.Callback
{
	public Handler handler;

	/**
	 * Handler(Callback) binds to the looper of the constructing thread, so the fragment must be
	 * created on a thread that has one.
	 */
	public BaseFragment()
	{
		this.handler = new Handler(this);
	}

	protected void scheduleTask(final Runnable task)
	{
		handler.post(task);
	}
	
	/**
	 * A null activity is invalid, and a BaseActivity decides by its own rule. Any other activity
	 * must be not finishing, not changing configuration, and have a fragment manager that is not
	 * destroyed.
	 */
	public boolean isActivityValid()
	{
		Activity activity = getActivity();
		if(activity == null)
		{
			return false;
		}
		else if(activity instanceof BaseActivity)
		{
			BaseActivity baseActivity = (BaseActivity) activity;
			return baseActivity.isActivityValid();
		}

        return (!activity.isFinishing() && !activity.isChangingConfigurations() && !getParentFragmentManager().isDestroyed());
	}
	
	protected boolean isFragmentValid()
	{
		return (getView() != null && isActivityValid());
	}

	protected boolean isShowingFragment(String tag)
	{
		Fragment fragment = getParentFragmentManager().findFragmentByTag(tag);
		return (fragment != null && !fragment.isRemoving());
	}
	
    /**
     * When the host is a BaseActivity, its action locker may refuse, and then the launch is
     * silently skipped.
     */
    @Override
    public void startActivity(Intent intent)
    {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity)
        {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.getActionLocker().performStartActivityAction())
            {
                return;
            }
        }

        super.startActivity(intent);
    }
    
    /**
     * The same gate applies here, keyed by the request code.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity)
        {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.getActionLocker().performAction(requestCode))
            {
                return;
            }
        }

        super.startActivityForResult(intent, requestCode);
    }

	/**
	 * By default every message is left unhandled.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		return false;
	}
}
