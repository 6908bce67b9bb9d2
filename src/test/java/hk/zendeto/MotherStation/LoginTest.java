/*
 * Walks the login flow through the real screens against the local booking service. loginScreen()
 * launches the app and waits for the login activity, and submitEmail() types an address and clicks
 * continue. Each step's outcome is read either from the alert on screen or from the next started
 * activity. The verification test reads the six-digit codes straight from the service, as a user
 * would from the email, and ends by checking what the app saved in its preferences.
 */
package hk.zendeto.MotherStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;

import app.util.PreferenceStore;
import hk.zendeto.MotherStation.view.LoginRegisterActivity.LoginRegisterActivity;
import hk.zendeto.MotherStation.view.SplashActivity.SplashActivity;
import hk.zendeto.MotherStation.view.VerificationActivity.VerificationActivity;
import hk.zendeto.MotherStation.view.WebViewActivity.WebViewActivity;

/**
 * Login by a code sent to the email, from the app's start; and the terms link.
 */
public class LoginTest extends ServiceTestBase {
    static final String EMAIL = "mary@office.example";

    Activity loginScreen() throws Exception {
        return next(launch(), LoginRegisterActivity.class);
    }

    /**
     * Validation happens on the click, not on typing, so the text must be set first.
     */
    void submitEmail(Activity login, String email) {
        ((EditText) login.findViewById(R.id.activity_login_register_email_edit_text)).setText(email);
        login.findViewById(R.id.activity_login_register_continue_linear_layout).performClick();
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefused() throws Exception {
        Activity login = loginScreen();
        submitEmail(login, "");
        expectAlert("Invalid Email Address: Please provide a valid Lakeside University email address");
        // Dismissing the first alert means the second check can only pass on a newly shown one,
        // not on the alert still left from the empty address.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        // There is no dot after the @ here, so this address is refused like the empty one.
        submitEmail(login, "mary@office");
        expectAlert("Invalid Email Address: Please provide a valid Lakeside University email address");
    }

    @Test
    public void theTermsLinkOpensTheTermsPage() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.activity_login_register_terms_text_view).performClick();
        Activity terms = next(login, WebViewActivity.class);
        assertEquals("Terms And Conditions", ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle());
        WebView page = terms.findViewById(R.id.activity_web_view_web_view);
        // The shadow records the URL handed to the WebView's loadUrl, so this shows what the terms
        // screen asked for without fetching anything.
        assertEquals("https://terms.example/policy/g_ms", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theEmailedCodeLogsIn() throws Exception {
        Activity login = loginScreen();
        submitEmail(login, EMAIL);
        Activity verification = next(login, VerificationActivity.class);
        TextView instruction = verification.findViewById(R.id.activity_verification_instruction_text_view);
        assertTrue(instruction.getText().toString().contains(EMAIL));
        // The code exists once the verification screen is up, because the app asked the service to
        // start the login before opening it.
        String firstCode = service.codeFor(EMAIL);

        EditText code = verification.findViewById(R.id.activity_verification_code_edit_text);
        code.setText("12345");
        verification.findViewById(R.id.activity_verification_verify_linear_layout).performClick();
        // The "Invalid Code" title and its message are not the service's wording, so five digits
        // are refused before any request; the service's own refusal shows later as "Error: ...".
        expectAlert("Invalid Code: Please enter a valid code for authentication.");

        verification.findViewById(R.id.activity_verification_resend_linear_layout).performClick();
        expectAlert("Code Resent: A new verification code is resent to your email address."
                + " Please use the new verification code for authentication.");
        // Resending replaces the stored code, so the first one is no longer accepted.
        String newCode = service.codeFor(EMAIL);

        // If the new random code happens to equal the first, any wrong text is sent instead, so
        // this step always sends an outdated or wrong code.
        code.setText(firstCode.equals(newCode) ? "abcdef" : firstCode);
        verification.findViewById(R.id.activity_verification_verify_linear_layout).performClick();
        expectAlert("Error: The verification code is incorrect.");

        code.setText(newCode);
        verification.findViewById(R.id.activity_verification_verify_linear_layout).performClick();
        next(verification, SplashActivity.class);
        PreferenceStore session = new PreferenceStore(context);
        assertTrue(session.hadLoggedIn());
        // The service makes the token with UUID.randomUUID().toString(), which is 32 hex digits
        // plus 4 hyphens, 36 characters.
        assertEquals(36, session.getDeviceInfo().token.length());
        // The device that verify returns must carry the same id that the app keeps in its own
        // preferences.
        assertEquals(session.getDeviceId(), session.getDeviceInfo().deviceId);
    }
}
