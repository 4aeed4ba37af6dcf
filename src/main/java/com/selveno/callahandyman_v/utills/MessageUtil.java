/*
 * Helper for the progress dialog and toasts. The dialog needs an Activity on each call, while
 * toasts use the context given once at construction.
 */
package com.selveno.callahandyman_v.utills;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class MessageUtil {
    private final Context context;
    private MaterialDialog progressDialog;

    public MessageUtil(Context context) {
        this.context = context;
    }

    public void showProgressDialog(Activity activity) {
        // Dismisses any earlier dialog first, so only the latest dialog is tracked.
        hideProgressDialog();
        // An indeterminate spinner that the user cannot cancel; it stays open until
        // hideProgressDialog is called.
        progressDialog = new MaterialDialog.Builder(activity)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void hideProgressDialog() {
        // A second call does nothing, because the field has been set to null.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showErrorToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void showInformationToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showSuccessToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
