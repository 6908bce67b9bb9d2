/*
 * Collects an email address for sign-in, checks it locally and asks the server to start a login.
 * On success it passes the email to the verification screen and closes itself. onCreate must
 * inflate the layout and bind the views before setupViews and initProgressDialog run, because
 * setupViews uses the bound fields. Taps on the continue button and on the terms text both go
 * through one onClick, and the progress dialog made at startup is shown around the network call.
 */
package hk.zendeto.MotherStation.view.LoginRegisterActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.AuthApi;
import app.model.ApiError;
import app.util.DialogHelper;
import app.util.DialogUtil;
import app.util.TextViewUtils;
import app.util.Validator;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.VerificationActivity.VerificationActivity;
import hk.zendeto.MotherStation.view.WebViewActivity.WebViewActivity;

public class LoginRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields; they are null before that, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.activity_login_register_email_edit_text) EditText emailEditText;
    @BindView(R.id.activity_login_register_continue_linear_layout) LinearLayout continueLinearLayout;
    @BindView(R.id.activity_login_register_terms_text_view) TextView termsTextView;

    /**
     * Created once in initProgressDialog and reused for every login request; requestLogin assumes
     * it already exists.
     */
    ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {
        // setupViews registers this listener on exactly these two views; any other id falls
        // through and does nothing.
        switch(v.getId()) {
            case R.id.activity_login_register_continue_linear_layout:
                submitEmail();
                break;
            case R.id.activity_login_register_terms_text_view:
                openTerms();
                break;
        }
    }

    void submitEmail() {
        String email = emailEditText.getText().toString();

        // An invalid address only shows a dialog: it never reaches the server and no progress
        // dialog appears.
        if (Validator.isValidEmail(email)) {
            requestLogin(email);
        } else {
            DialogHelper.showInvalidEmail(LoginRegisterActivity.this);
        }
    }

    void openTerms() {

        Intent intent = new Intent(this, WebViewActivity.class);
        // The title and URL travel as string extras under these key names, so the receiving screen
        // must read the same keys.
        intent.putExtra("EXTRA_TITLE", "Terms And Conditions");
        intent.putExtra("EXTRA_URL", "https://terms.example/policy/g_ms");
        startActivity(intent);

    }

    void setupViews() {

        continueLinearLayout.setOnClickListener(this);
        termsTextView.setOnClickListener(this);
        // Colours the given phrase inside the terms text; the colour is passed as hex digits with
        // no leading '#'.
        TextViewUtils.highlight(termsTextView, "Terms and Conditions", "FF72A5");

    }

    void initProgressDialog() {
        progressDialog = DialogUtil.createProgressDialog(this);
    }

    void requestLogin(final String email) {
        // The callback dismisses the dialog before it handles any outcome, so the dialog is never
        // left showing after a response.
        DialogUtil.showProgressDialog(progressDialog);
        AuthApi.startLogin(this, email, new AuthApi.StartCallback() {
            @Override
            public void onResult(ApiError error) {
                DialogUtil.dismissProgressDialog(progressDialog);
                // A missing error object counts as a server failure. A non-null one with code 200
                // means success, and any other code is shown to the user: for example, 200 opens
                // verification, while 400 shows the error dialog.
                if (error == null) {
                    DialogHelper.showServerError(LoginRegisterActivity.this);
                } else if (error.code != 200) {
                    DialogHelper.showError(LoginRegisterActivity.this, error);
                } else {
                    openVerification(email);
                }
            }
        });
    }

    /**
     * Calling finish after starting verification removes this screen from the back stack, so
     * pressing back there does not return here.
     */
    void openVerification(String email) {
        Intent intent = new Intent(this, VerificationActivity.class);
        intent.putExtra("EXTRA_EMAIL", email);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        // Binding must come after setContentView, so that the ids exist, and before setupViews,
        // which uses the bound views.
        ButterKnife.bind(this);

        setupViews();
        initProgressDialog();
    }
}
