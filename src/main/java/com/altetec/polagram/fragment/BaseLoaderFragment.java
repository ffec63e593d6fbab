/*
 * Turns loader errors into feedback for the user. Unauthorized errors show a message dialog with
 * event id 3010, and email-validation errors open the account verification screen. Other errors
 * show a retry confirm dialog or a plain message, depending on isRetryableError. Closing the auth
 * dialog, or returning from verification, ends in onAuthorizationFailed, which by default finishes
 * the host activity. The event bus listener is registered only while the fragment is resumed, so a
 * dialog closed while it is paused is not seen.
 */
package com.altetec.polagram.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.common.eventbus.Subscribe;
import com.altetec.polagram.activity.VerifyAccountActivity;
import com.altetec.polagram.event.DialogCloseEvent;
import com.altetec.polagram.event.EventBus;
import com.altetec.polagram.loader.TaskLoaderResult;
import com.altetec.polagram.loader.WebServiceTaskLoader;
import com.altetec.polagram.service.APIUnauthorizedException;
import com.altetec.polagram.service.APIValidateEmailException;
import com.altetec.polagram.util.LoaderUtils;

public abstract class BaseLoaderFragment extends BaseFragment
{
	private static final int REQUEST_ID_VERIFY_ACCOUNT = 50;

	private final Object eventHandler = new Object()
	{
		@Subscribe
		public void onDialogClose(DialogCloseEvent event)
		{
			// Only a close event with id 3010 that matches this fragment is handled, and its
			// cancelled flag is passed on.
			if (event.match(BaseLoaderFragment.this, 3010))
			{
				onAuthorizationFailed(false, false, event.isCancelled());
			}
		}
	};

	@Override
	public void onResume()
	{
		super.onResume();
		EventBus.register(eventHandler);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		EventBus.unregister(eventHandler);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.unregister(eventHandler);
	}

	/**
	 * RESULT_OK means the verification email was opened. Any other code, including a cancel,
	 * counts as cancelled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_ID_VERIFY_ACCOUNT)
		{
			boolean emailOpened = (resultCode == Activity.RESULT_OK);
			boolean cancelled = (resultCode != Activity.RESULT_OK);
			onAuthorizationFailed(true, emailOpened, cancelled);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The loader must be a WebServiceTaskLoader, because its arguments are read and passed on as
	 * the dialog's event arguments.
	 */
	protected void processLoaderError(Loader<TaskLoaderResult> loader, TaskLoaderResult result)
	{
		Bundle bundle = ((WebServiceTaskLoader) loader).getArguments();
		processLoaderError(loader.getId(), bundle, result.getError());
	}

	protected void processLoaderError(int loaderId, Bundle args, Exception error)
	{
		if (error instanceof APIUnauthorizedException)
		{
			new MessageDialogFragment.Builder().setEventId(3010).setMessage(LoaderUtils.getErrorMessage(error)).build()
					.show(handler, getParentFragmentManager(), "authError");
		}
		else if (error instanceof APIValidateEmailException)
		{
			showVerifyAccountView(((APIValidateEmailException) error).getEmail(), true);
		}
		else
		{
			processGenericLoaderError(loaderId, args, error);
		}
	}

	protected void showVerifyAccountView(String email, boolean showConfirmMessage)
	{
		startActivityForResult(VerifyAccountActivity.createIntent(getContext(), email, showConfirmMessage), REQUEST_ID_VERIFY_ACCOUNT);
	}

	/**
	 * The loader id becomes the dialog's event id, and the loader arguments travel with it, so a
	 * close event can be tied to the failed load. Both dialogs use the tag loaderError, which
	 * isShowingError looks up.
	 */
	protected void processGenericLoaderError(int loaderId, Bundle args, Exception error)
	{
		if (isRetryableError(loaderId, error))
		{
			new ConfirmDialogFragment.Builder().setEventId(loaderId).setEventArguments(args).setMessage(LoaderUtils.getErrorMessage(error)).build()
					.show(handler, getParentFragmentManager(), "loaderError");
		}
		else
		{
			new MessageDialogFragment.Builder().setEventId(loaderId).setEventArguments(args).setMessage(LoaderUtils.getErrorMessage(error)).build()
					.show(handler, getParentFragmentManager(), "loaderError");
		}
	}

	protected boolean isRetryableError(int loaderId, Exception error)
	{
		return LoaderUtils.isRetryableError(error);
	}

	/**
	 * True while either the loader error dialog or the auth error dialog is present and not being
	 * removed.
	 */
	protected boolean isShowingError()
	{
		final Fragment loaderErrorFragment = getParentFragmentManager().findFragmentByTag("loaderError");
		return (loaderErrorFragment != null && !loaderErrorFragment.isRemoving()) || isShowingAuthError();
	}

	protected final boolean isShowingAuthError()
	{
		Fragment authErrorFragment = getParentFragmentManager().findFragmentByTag("authError");
		return (authErrorFragment != null && !authErrorFragment.isRemoving());
	}

	/**
	 * The default ignores all three flags and finishes the activity. It calls getActivity()
	 * without a null check, so it needs an attached activity.
	 */
	protected void onAuthorizationFailed(boolean accountVerificationRequired, boolean accountVerificationEmailOpened, boolean cancelled)
	{
		getActivity().finish();
	}
}
