/*
 * Keeps a user on a waiting screen until their account is enabled. Each time the screen resumes it
 * checks connectivity and fetches the profile. The fetched user is saved, and the screen closes
 * once user.enabled is true; otherwise it stays open. With no network it shows a dialog whose
 * confirm action runs the same check again.
 */
package hk.zendeto.MotherStation.view.PendingApprovalActivity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.UserApi;
import app.model.ApiError;
import app.model.User;
import app.util.DialogHelper;
import app.util.DeviceUtils;
import app.util.TextViewUtils;
import app.util.PreferenceStore;

import hk.zendeto.MotherStation.R;

public class PendingApprovalActivity extends AppCompatActivity {

  @BindView(R.id.activity_pending_approval_content_text_view)
  TextView contentTextView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pending_approval);
    ButterKnife.bind(this);

    setupContactInfo();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here rather than in onCreate checks approval again every time the user comes back
    // to this screen.
    checkNetworkAndFetch();
  }

  void setupContactInfo() {
    // Colours the phone number and the email address inside the content text, both with the same
    // hex colour.
    TextViewUtils.highlight(contentTextView, "5550-0100", "417CC3");
    TextViewUtils.highlight(contentTextView, "contact@office.example", "417CC3");
  }

  void checkNetworkAndFetch() {
    if (DeviceUtils.isNetworkAvailable(this)) {
      fetchApprovalStatus();
    } else {
      DialogHelper.showInternetRequired(this, new DialogHelper.OnConfirmListener() {
        @Override
        public void onConfirm() {
          // Retries by running onResume again, which repeats the network check and shows this
          // dialog again if still offline.
          onResume();
        }
      });
    }
  }

  void fetchApprovalStatus() {
    UserApi.getProfile(this, new UserApi.UserProfileCallback() {
      @Override
      public void onResult(ApiError error, User user) {
        if (error == null) {
          DialogHelper.showServerError(PendingApprovalActivity.this);
        } else if (error.code != 200) {
          DialogHelper.showError(PendingApprovalActivity.this, error);
        } else {
          showApprovalStatus(user);
        }
      }
    });
  }

  void showApprovalStatus(User user) {

    // save user data, close activity if the account is enabled
    PreferenceStore userPreference = new PreferenceStore(this);
    // The profile is saved whether or not the account is enabled, so the stored copy always
    // matches the latest response.
    userPreference.saveUser(user);
    if (user.enabled) {
      finish();
    }
  }
}
