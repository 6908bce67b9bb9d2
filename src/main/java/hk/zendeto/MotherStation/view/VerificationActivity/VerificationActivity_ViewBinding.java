/*
 * Assigns the activity's instruction text, code field and two button layouts by view id when
 * ButterKnife.bind runs. unbind sets each field and the target back to null so the views are no
 * longer referenced. The quoted field names only describe a view that fails the lookup.
 */
package hk.zendeto.MotherStation.view.VerificationActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;

    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;
        // Each view must be present in the layout with the stated type for binding to succeed.
        target.instructionTextView = Utils.findRequiredViewAsType(source, R.id.activity_verification_instruction_text_view, "field 'instructionTextView'", TextView.class);
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.activity_verification_code_edit_text, "field 'codeEditText'", EditText.class);
        target.verifyLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_verification_verify_linear_layout, "field 'verifyLinearLayout'", LinearLayout.class);
        target.resendLinearLayout = Utils.findRequiredViewAsType(source, R.id.activity_verification_resend_linear_layout, "field 'resendLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        target.instructionTextView = null;
        target.codeEditText = null;
        target.verifyLinearLayout = null;
        target.resendLinearLayout = null;
        target = null;
    }
}
