/*
 * Second step of an email login: the user types the code sent to the address from the intent, and
 * verifyCode sends the email, the code and this device's details to AuthApi.verifyLogin. On
 * success onVerified stores the login flag and the server's device info in PreferenceStore and
 * restarts at SplashActivity. The resend button calls AuthApi.startLogin again for the same email.
 * One click handler serves both buttons by switching on the view id.
 */
package hk.zendeto.MotherStation.view.VerificationActivity;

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
import app.model.DeviceInfo;
import app.util.DeviceUtils;
import app.util.DialogHelper;
import app.util.DialogUtil;
import app.util.PreferenceStore;
import app.util.TextViewUtils;

import hk.zendeto.MotherStation.R;
import hk.zendeto.MotherStation.view.SplashActivity.SplashActivity;

public class VerificationActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.activity_verification_instruction_text_view)
    TextView instructionTextView;
    @BindView(R.id.activity_verification_code_edit_text)
    EditText codeEditText;
    @BindView(R.id.activity_verification_verify_linear_layout)
    LinearLayout verifyLinearLayout;
    @BindView(R.id.activity_verification_resend_linear_layout)
    LinearLayout resendLinearLayout;

    /**
     * Set from the EXTRA_EMAIL extra; used in the instruction text and in both login calls.
     */
    String email;

    PreferenceStore sessionManager;
    ProgressDialog progressDialog;

    void resendCode() {
        DialogUtil.showProgressDialog(progressDialog);
        // On success this only shows a dialog confirming the resend; no stored state changes.
        AuthApi.startLogin(VerificationActivity.this, email, new AuthApi.StartCallback() {
            @Override
            public void onResult(ApiError error) {
                DialogUtil.dismissProgressDialog(progressDialog);
                if (error == null) {
                    DialogHelper.showServerError(VerificationActivity.this);
                } else {
                    if (error.code != 200) {
                        DialogHelper.showError(VerificationActivity.this, error);
                    } else {
                        DialogHelper.showCodeResent(VerificationActivity.this);
                    }
                }
            }
        });
    }

    void onVerifyClicked() {
        String code = codeEditText.getText().toString();

        // Only the length is checked: "12345" shows the invalid code dialog and nothing is sent,
        // while any six characters go to the server.
        if (code == null || code.length() != 6) {
            DialogHelper.showInvalidCode(this);
            return;
        }

        verifyCode(code);
    }

    void setupViews() {
        verifyLinearLayout.setOnClickListener(this);
        resendLinearLayout.setOnClickListener(this);
        // Replaces the EMAIL placeholder in the instruction text, so readExtras must have run
        // first.
        TextViewUtils.replaceText(instructionTextView, "EMAIL", email);
    }

    void readExtras() {
        Bundle extras = getIntent().getExtras();
        email = extras.getString("EXTRA_EMAIL");
    }

    void onVerified(DeviceInfo deviceInfo) {
        sessionManager.setHadLoggedIn(true);
        // Stores the device info passed to the callback, not the one built in verifyCode.
        sessionManager.saveDeviceInfo(deviceInfo);
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing removes this screen so going back from the splash screen does not return to
        // code entry.
        finish();
    }

    void initSessionManager() {
        sessionManager = new PreferenceStore(this);
    }

    void initProgressDialog() {
        progressDialog = DialogUtil.createProgressDialog(this);
    }

    /**
     * Reads the stored device id and push token on every verify, so values saved after this screen
     * opened are still sent.
     */
    DeviceInfo buildDeviceInfo() {
        String deviceId = sessionManager.getDeviceId();
        String deviceName = DeviceUtils.getDeviceName();
        String pushToken = sessionManager.getPushToken();
        return new DeviceInfo(deviceId, deviceName, pushToken);
    }

    void verifyCode(String code) {
        DialogUtil.showProgressDialog(progressDialog);

        DeviceInfo deviceInfo = buildDeviceInfo();

        AuthApi.verifyLogin(this, email, code, deviceInfo, new AuthApi.VerifyCallback() {
            @Override
            public void onResult(ApiError error, DeviceInfo deviceInfoUpdated) {
                DialogUtil.dismissProgressDialog(progressDialog);
                if (error == null) {
                    DialogHelper.showServerError(VerificationActivity.this);
                } else {
                    if (error.code != 200) {
                        DialogHelper.showError(VerificationActivity.this, error);
                    } else {
                        onVerified(deviceInfoUpdated);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The activity listens to both layouts, so the view id picks the action; other ids do
        // nothing.
        switch (id) {
            case R.id.activity_verification_resend_linear_layout:
                resendCode();
                break;
            case R.id.activity_verification_verify_linear_layout:
                onVerifyClicked();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        ButterKnife.bind(this);

        // The session store is created first because the click handlers and buildDeviceInfo depend
        // on it.
        initSessionManager();
        readExtras();
        setupViews();
        // The dialog only has to exist before a click starts resendCode or verifyCode.
        initProgressDialog();
    }
}
