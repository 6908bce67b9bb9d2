/*
 * Looks up the content text view of PendingApprovalActivity by id in the given root view, casts it
 * to TextView and assigns it to the activity. unbind clears that field and the target reference.
 */
package hk.zendeto.MotherStation.view.PendingApprovalActivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class PendingApprovalActivity_ViewBinding implements Unbinder {

  private PendingApprovalActivity target;

  public PendingApprovalActivity_ViewBinding(PendingApprovalActivity target, View source) {
    this.target = target;
    target.contentTextView = Utils.findRequiredViewAsType(source,R.id.activity_pending_approval_content_text_view, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    target.contentTextView = null;
    target = null;
  }
}
