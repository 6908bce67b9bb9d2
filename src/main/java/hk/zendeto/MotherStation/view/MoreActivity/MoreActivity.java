/*
 * Shows a menu with terms, privacy, feedback and logout rows inside the screen that
 * BaseActivity.setupDrawer prepares. Each click goes to the base class first and is then routed
 * here by view id. Terms and privacy open in a browser through a VIEW intent, and feedback opens
 * CommentActivity. Logout asks for confirmation and calls the server; only a 200 response clears
 * the stored preferences and restarts at the splash screen.
 */
package hk.zendeto.MotherStation.view.MoreActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.AuthApi;
import app.model.ApiError;
import app.util.DialogHelper;
import app.util.DialogUtil;
import app.util.PreferenceStore;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.BaseActivity.BaseActivity;
import hk.zendeto.MotherStation.view.BookingListActivity.BookingListActivity;
import hk.zendeto.MotherStation.view.CommentActivity.CommentActivity;
import hk.zendeto.MotherStation.view.SplashActivity.SplashActivity;

public class MoreActivity extends BaseActivity
    implements View.OnClickListener {

  @BindView(R.id.activity_more_terms_relative_layout) RelativeLayout termsRelativeLayout;
  @BindView(R.id.activity_more_privacy_relative_layout) RelativeLayout privacyRelativeLayout;
  @BindView(R.id.activity_more_feedback_relative_layout) RelativeLayout feedbackRelativeLayout;
  @BindView(R.id.activity_more_logout_relative_layout) RelativeLayout logoutRelativeLayout;

  ProgressDialog progressDialog;

  @Override
  public void onClick(View v) {
    // The base class sees every click first; the checks below act only on this screen's four rows
    // and ignore every other id.
    super.onClick(v);
    int id = v.getId();
      if (id == R.id.activity_more_terms_relative_layout) {
          openTermsPage();
      } else if (id == R.id.activity_more_privacy_relative_layout) {
          openPrivacyPolicy();
      } else if (id == R.id.activity_more_feedback_relative_layout) {
          openFeedback();
      } else if (id == R.id.activity_more_logout_relative_layout) {
          confirmLogout();
      }
  }

  void openTermsPage() {
    // An implicit VIEW intent lets any installed browser open the page; startActivity throws if no
    // app can handle it.
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://terms.example/policy/g_ms")));
  }

  void openPrivacyPolicy() {
    startActivity(
        new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://privacy.example/university-data-privacy-policy-statement")));
  }

  void openFeedback() {
    startActivity(new Intent(this, CommentActivity.class));
  }

  void confirmLogout() {
    // The network call waits until the confirm callback fires; the dialog alone changes nothing.
    DialogHelper.showLogoutConfirm(this, new DialogHelper.OnConfirmListener() {
      @Override
      public void onConfirm() {
        requestLogout();
      }
    });
  }

  void setupListeners() {
    termsRelativeLayout.setOnClickListener(this);
    privacyRelativeLayout.setOnClickListener(this);
    feedbackRelativeLayout.setOnClickListener(this);
    logoutRelativeLayout.setOnClickListener(this);
  }

  /**
   * Local data is cleared only after the server has accepted the logout, so a failed request
   * leaves the user signed in locally.
   */
  void logout() {

    // clear user data
    new PreferenceStore(this).clearAll();

    // go to splash screen
    Intent intent = new Intent(this, SplashActivity.class);
    startActivity(intent);
    // Finishing here means that pressing back on the splash screen cannot return to this menu.
    finish();
  }

  void initProgressDialog() {
    progressDialog = DialogUtil.createProgressDialog(this);
  }

  void requestLogout() {
    DialogUtil.showProgressDialog(progressDialog);

    AuthApi.logout(this, new AuthApi.LogoutCallback() {
      @Override
      public void onResult(ApiError error) {
        DialogUtil.dismissProgressDialog(progressDialog);
        // The progress dialog is dismissed first. Then a null error means a server failure, code
        // 200 means success, and any other code is shown to the user.
        if (error == null) {
          DialogHelper.showServerError(MoreActivity.this);
        } else if (error.code != 200) {
          DialogHelper.showError(MoreActivity.this, error);
        } else {
          logout();
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    startActivity(new Intent(this, BookingListActivity.class));
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more);
    ButterKnife.bind(this);

    // setupListeners runs last, so no logout click can arrive before the progress dialog exists.
    super.setupDrawer();
    initProgressDialog();
    setupListeners();
  }
}
