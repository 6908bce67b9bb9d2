/*
 * Fills the four row fields of MoreActivity by looking up each id in the given root view and
 * casting it to RelativeLayout. A missing or wrongly typed view fails with a message that names
 * the field. unbind clears all four fields and then drops the target reference, releasing the
 * views.
 */
package hk.zendeto.MotherStation.view.MoreActivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class MoreActivity_ViewBinding implements Unbinder {

  private MoreActivity target;

  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;
    target.termsRelativeLayout = Utils.findRequiredViewAsType(source,R.id.activity_more_terms_relative_layout, "field 'termsRelativeLayout'", RelativeLayout.class);
    target.privacyRelativeLayout = Utils.findRequiredViewAsType(source,R.id.activity_more_privacy_relative_layout, "field 'privacyRelativeLayout'", RelativeLayout.class);
    target.feedbackRelativeLayout = Utils.findRequiredViewAsType(source,R.id.activity_more_feedback_relative_layout, "field 'feedbackRelativeLayout'", RelativeLayout.class);
    target.logoutRelativeLayout = Utils.findRequiredViewAsType(source,R.id.activity_more_logout_relative_layout, "field 'logoutRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    target.termsRelativeLayout = null;
    target.privacyRelativeLayout = null;
    target.feedbackRelativeLayout = null;
    target.logoutRelativeLayout = null;
    // Once target is null, a second unbind call would throw on its first field write, so it must
    // be called only once.
    target = null;
  }
}
