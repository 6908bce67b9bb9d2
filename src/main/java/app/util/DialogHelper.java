/*
 * Shows modal AlertDialogs for booking input prompts, server and API errors, verification-code
 * messages, connectivity, feedback and logout. Each method builds and shows a new dialog on the
 * given context, so that context must be able to host a window. Every dialog is made
 * non-cancelable, so only its buttons close it. The methods that take an OnConfirmListener call it
 * from one specific button, letting the caller continue its flow from there.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.model.ApiError;

public class DialogHelper {
    /**
     * Only the Delete button runs the listener; Cancel closes without any callback.
     */
    public static void showDeleteConfirm(Context context, OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you would like to delete this booking?");
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing first means the dialog is already closing when the listener runs.
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Without this, a back press or a touch outside would close the dialog without running
        // either button handler.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Prompt shown when no room has been chosen; it offers only a Dismiss button and reports
     * nothing back.
     */
    public static void showSelectRoom(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Oops!");
        builder.setMessage("Please select the room that you would like to book.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same single-button prompt pattern, asking for a timeslot choice.
     */
    public static void showSelectTimeslot(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Oops!");
        builder.setMessage("Please select a timeslot for your booking.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Same single-button prompt pattern, asking for a booking date.
     */
    public static void showDateRequired(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Oops!");
        builder.setMessage("Please select the date of your booking.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Generic failure text that does not depend on any response content; showError is the variant
     * that displays a server-supplied message.
     */
    public static void showServerError(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Oops!");
        builder.setMessage("Something went wrong in the server, please try again later.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only displays the message; no address is checked here.
     */
    public static void showInvalidEmail(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Invalid Email Address");
        builder.setMessage("Please provide a valid Lakeside University email address");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only displays the message; no code is checked here.
     */
    public static void showInvalidCode(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Invalid Code");
        builder.setMessage("Please enter a valid code for authentication.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Displays the server-supplied message from ApiError; the numeric code is not shown, and a
     * null apiError throws NullPointerException when message is read.
     */
    public static void showError(Context context, ApiError apiError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Error");
        // A null message leaves the dialog with a title and button but no body text.
        builder.setMessage(apiError.message);
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Informational notice with a single Dismiss button and no callback.
     */
    public static void showCodeResent(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Code Resent");
        builder.setMessage("A new verification code is resent to your email address. Please use the new verification code for authentication.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Single-method callback taken by four dialogs here: delete confirm, internet retry, feedback
     * thanks and logout confirm. Each dialog calls it from exactly one button.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Neither handler calls dismiss, but AlertDialog closes itself after a builder button's click
     * handler returns, so both buttons leave the dialog closed.
     */
    public static void showInternetRequired(final Context context, final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Internet Required");
        builder.setMessage("Internet connection is required to use this application.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system Wi-Fi settings without calling the listener, so nothing here
                // rechecks connectivity when the user comes back.
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        builder.setNegativeButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry hands control back to the caller to test the connection again; the caller
                // may show this dialog anew.
                listener.onConfirm();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Single-button notice; checking whether the comment is empty happens before this is shown,
     * not here.
     */
    public static void showInvalidComment(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Invalid Input");
        builder.setMessage("Please make sure you have provided us with comment before submission.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The only button runs the listener after dismissing, so the caller continues only once the
     * message has been acknowledged.
     */
    public static void showFeedbackThanks(Context context, final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Thank you for your comment. We hope you would like using this app.");
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * Only Confirm runs the listener; Cancel and the non-cancelable setting keep the user logged
     * in.
     */
    public static void showLogoutConfirm(Context context, final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you would like to logout?");
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.create().show();
    }
}
