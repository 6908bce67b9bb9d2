/*
 * Builds one progress dialog per screen that the user cannot cancel, then shows and dismisses it;
 * the same dialog object is reused for every request the screen makes.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The blocking "Loading..." dialog that screens show while a request runs.
 */
public class DialogUtil {
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        // Back cannot close it, so it stays up until the request's callback dismisses it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void showProgressDialog(ProgressDialog progressDialog) {
        progressDialog.show();
    }

    public static void dismissProgressDialog(ProgressDialog progressDialog) {
        progressDialog.dismiss();
    }
}
