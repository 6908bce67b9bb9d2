/*
 * Shows the signed-in user's account details, read from the stored session, under a toolbar whose
 * back icon leaves the screen. onCreate sets the layout, binds the annotated views, sets up the
 * toolbar and then fills the text fields from the saved user.
 */
package hk.zendeto.MotherStation.view.ProfileActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.model.User;
import app.util.PreferenceStore;

import hk.zendeto.MotherStation.R;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_profile_first_name_text_view)
    TextView firstNameTextView;

    @BindView(R.id.activity_profile_last_name_text_view)
    TextView lastNameTextView;

    @BindView(R.id.activity_profile_email_text_view)
    TextView emailTextView;

    @BindView(R.id.activity_profile_valid_until_text_view)
    TextView validUntilTextView;

    @BindView(R.id.activity_profile_status_text_view)
    TextView statusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView and come before setupToolbar and loadProfile, since both of
        // those read the bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        loadProfile();
    }

    void setupToolbar() {
        toolbar.setTitle("Account");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back icon behaves the same as the system back button.
                onBackPressed();
            }
        });
    }

    void loadProfile() {
        PreferenceStore session = new PreferenceStore(this);
        // Reads the user the session last saved; nothing here contacts the server, so the screen
        // shows whatever was stored at the last profile load.
        User currentUser = session.getUser();
        firstNameTextView.setText(currentUser.firstName);
        lastNameTextView.setText(currentUser.lastName);
        emailTextView.setText(currentUser.email);
        // Shows only the first ten characters of the expiry string, so a shorter string throws
        // StringIndexOutOfBoundsException.
        validUntilTextView.setText(currentUser.expiryTime.substring(0, 10));
        statusTextView.setText(
                currentUser.enabled ? "Activated" : "Pending Verification"
        );
    }
}
