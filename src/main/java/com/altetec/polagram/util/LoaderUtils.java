/*
 * Classifies exceptions from loaders as retryable or as network failures and turns them into
 * user-facing messages. getErrorMessage tries, in order, a string resource named by the server
 * message, the no-internet string, the exception message, its cause's message and finally a fixed
 * fallback.
 */
package com.altetec.polagram.util;

import com.altetec.polagram.App;
import com.altetec.polagram.R;
import com.altetec.polagram.service.APIConnectionException;
import com.altetec.polagram.service.WebServiceException;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.commons.lang3.StringUtils;

public class LoaderUtils {

	public static boolean isRetryableError(final Exception ex){
		// A WebServiceException is never passed to isNetworkError; only code 0 makes it retryable.
		if(ex instanceof WebServiceException){
			final WebServiceException wsExc = (WebServiceException)ex;
			//If no code specified it is network error (no internet), so retry makes sense
			if(wsExc.getCode() == 0){
				return true;
			}
		}else{
			return isNetworkError(ex);
		}
		return false;
	}

	public static boolean isNetworkError(final Exception ex){
		if(ex instanceof APIConnectionException
				|| ex instanceof SocketException
				|| ex instanceof InterruptedIOException
				|| ex instanceof UnknownHostException){
			return true;
		}
		return false;
	}

	public static String getErrorMessage(final Exception ex){
		String message = null;

		if(ex instanceof WebServiceException){
			final WebServiceException wsExc = (WebServiceException)ex;
			message = getServerTemplateErrorMessage(wsExc);
			if(StringUtils.isNotEmpty(message)){
				return message;
			}
		}
		if(isNetworkError(ex)){
			return App.getResourceString(R.string.webservice_internet_unavailable);
		}
		message = ex.getMessage();
		if(StringUtils.isEmpty(message)){
			if(ex.getCause() != null){
				message = ex.getCause().getMessage();
			}
			if(StringUtils.isEmpty(message)){
				message = "Unknown error";
			}
		}
		return message;
	}

	/**
	 * Gets template error from wsException.getServerMessage()
	 */
	private static String getServerTemplateErrorMessage(final WebServiceException wsException){
		String message = null;

		// The whole server message must fit word_word, for example "invalid_token", and is then
		// looked up as a string resource name; a resource id of 0 means no such resource and
		// yields null.
		if(wsException.getServerMessage() != null && wsException.getServerMessage().matches("\\w+_\\w+")){
			int resId = ResourceHelper.getStringId(App.getInstance(), wsException.getServerMessage());
			if(resId != 0){
				message = App.getResourceString(resId);
			}
		}
		return message;
	}
}
