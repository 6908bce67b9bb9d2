/*
 * Connects ProfileActivity's six view fields to the views with matching ids under a given root
 * view, and releases them later. The constructor looks up each view and casts it, and fails at
 * once if a view is absent or of the wrong type. unbind clears those fields and drops the activity
 * reference.
 */
package hk.zendeto.MotherStation.view.ProfileActivity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity's fields; set to null once unbinding is done.
     */
    private ProfileActivity target;

    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        this.target = target;
        // The quoted field name is used only in the error raised when the id is missing or the
        // view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
        target.firstNameTextView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_profile_first_name_text_view,
                "field 'firstNameTextView'",
                TextView.class
        );
        target.lastNameTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_profile_last_name_text_view,
                "field 'lastNameTextView'",
                TextView.class
        );
        target.emailTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_profile_email_text_view,
                "field 'emailTextView'",
                TextView.class
        );
        target.validUntilTextView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_profile_valid_until_text_view,
                "field 'validUntilTextView'",
                TextView.class
        );
        target.statusTextView = Utils.findRequiredViewAsType(source,
                R.id.activity_profile_status_text_view,
                "field 'statusTextView'",
                TextView.class
        );
    }

    /**
     * After this the activity's view fields are null. A second call throws NullPointerException,
     * because target is already null after the first.
     */
    @Override
    public void unbind() {
        target.toolbar = null;
        target.firstNameTextView = null;
        target.lastNameTextView = null;
        target.emailTextView = null;
        target.validUntilTextView = null;
        target.statusTextView = null;
        target = null;
    }
}
