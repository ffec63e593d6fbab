/*
 * Dialog fragments that report their closing on the app event bus. Dismissing or cancelling posts
 * a DialogCloseEvent carrying the event id and the extra arguments from the fragment arguments.
 * The eventSent flag limits this to at most once per instance. Showing is deferred through a
 * Handler and is skipped once the fragment manager can no longer commit.
 */
package com.altetec.polagram.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.EventBus;

public abstract class BaseEventDialogFragment extends BaseDialogFragment
{
	protected static final String PARAM_EVENT_ID = "eventId";
	protected static final String PARAM_EVENT_ARGUMENTS = "eventArguments";

	private boolean eventSent = false;

	/**
	 * Posts the show rather than running it now. When it runs, any earlier dialog under the same
	 * tag is dismissed first.
	 */
	public void show(Handler handler, FragmentManager manager, String tag)
	{
		Runner runner = new Runner(manager, tag, this);
		handler.post(runner);
	}

    private static class Runner implements Runnable
    {
        private final FragmentManager fragmentManager;
	    private final String tag;
	    private final BaseEventDialogFragment fragment;

	    public Runner(FragmentManager fragmentManager, String tag, BaseEventDialogFragment fragment)
        {
            this.fragmentManager = fragmentManager;
	        this.tag = tag;
	        this.fragment = fragment;
        }

        @Override
        public void run()
        {
            // Showing after the state is saved would make the fragment manager throw, so the
            // dialog is dropped instead.
            if (fragmentManager.isDestroyed() || fragmentManager.isStateSaved())
            {
                return;
            }

            Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev instanceof DialogFragment)
            {
                ((DialogFragment) prev).dismissAllowingStateLoss();
            }

            fragment.show(fragmentManager, tag);
        }
    }

    @Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		if (!eventSent)
		{
			sendDialogCloseEvent(false);
		}
	}

	/**
	 * DialogFragment calls onDismiss after onCancel. Because posting sets eventSent, only the
	 * cancelled event goes out.
	 */
	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);
		if (!eventSent)
		{
			sendDialogCloseEvent(true);
		}
	}

	/**
	 * When the arguments are missing or the event id is 0, nothing is posted and eventSent stays
	 * false.
	 */
	protected void sendDialogCloseEvent(boolean cancelled)
	{
		Bundle arguments = getArguments();
		int eventId = arguments == null ? 0 : arguments.getInt(PARAM_EVENT_ID, 0);
		if (eventId != 0)
		{
			sendDialogEvent(new DialogCloseEvent(getActivity(), eventId, arguments.getBundle(PARAM_EVENT_ARGUMENTS), cancelled));
		}
	}

	protected void sendDialogEvent(Object event)
	{
		eventSent = true;

		EventBus.getInstance().post(event);
	}
}
