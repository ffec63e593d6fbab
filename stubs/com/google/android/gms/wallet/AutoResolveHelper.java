// Stand-in for Google Pay (play-services-wallet), which no registry here serves: hands a payment task's outcome to the activity's onActivityResult.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * On success the activity gets RESULT_OK with the PaymentData; a cancelled task gives RESULT_CANCELED; any other
     * failure gives RESULT_ERROR with its Status.
     */
    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful()) {
                data.putExtra(PaymentData.EXTRA, completed.getResult());
                resultCode = Activity.RESULT_OK;
            } else {
                // If a failure can be resolved, the real helper first starts Google Pay's
                // resolution screen. This stub never shows any screen and sends every failure
                // straight back to onActivityResult.
                Exception e = completed.getException();
                Status status = e instanceof ApiException ? ((ApiException) e).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, e == null ? null : e.getMessage());
                if (status.getStatusCode() == CommonStatusCodes.CANCELED) {
                    resultCode = Activity.RESULT_CANCELED;
                } else {
                    data.putExtra(EXTRA_STATUS, status);
                    resultCode = RESULT_ERROR;
                }
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
