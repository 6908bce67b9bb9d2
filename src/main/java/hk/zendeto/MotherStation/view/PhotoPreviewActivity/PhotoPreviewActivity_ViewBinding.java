/*
 * Looks up the PhotoView of PhotoPreviewActivity by id in the given root view and assigns it to
 * the activity. unbind clears that field and the target reference.
 */
package hk.zendeto.MotherStation.view.PhotoPreviewActivity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {

  private PhotoPreviewActivity target;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;
    target.photoView = Utils.findRequiredViewAsType(source,R.id.activity_photo_preview_photo_view, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    target.photoView = null;
    target = null;
  }
}
