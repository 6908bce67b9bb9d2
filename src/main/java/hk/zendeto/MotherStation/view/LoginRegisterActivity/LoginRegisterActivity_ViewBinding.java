/*
 * Fills the three view fields of LoginRegisterActivity by looking up each id in the given root
 * view and casting it to the declared type. A missing or wrongly typed view fails with a message
 * that names the field. unbind clears those fields and drops the target reference, so the
 * activity's views are no longer held.
 */
package hk.zendeto.MotherStation.view.LoginRegisterActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class LoginRegisterActivity_ViewBinding implements Unbinder {

  private LoginRegisterActivity target;

  public LoginRegisterActivity_ViewBinding(LoginRegisterActivity target, View source) {
    this.target = target;
    target.emailEditText = Utils.findRequiredViewAsType(source,R.id.activity_login_register_email_edit_text, "field 'emailEditText'", EditText.class);
    target.continueLinearLayout = Utils.findRequiredViewAsType(source,R.id.activity_login_register_continue_linear_layout, "field 'continueLinearLayout'", LinearLayout.class);
    target.termsTextView = Utils.findRequiredViewAsType(source,R.id.activity_login_register_terms_text_view, "field 'termsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    target.emailEditText = null;
    target.continueLinearLayout = null;
    target.termsTextView = null;
    // After this line target is null, so unbind may run at most once; a second call would throw on
    // the first field write.
    target = null;
  }
}
