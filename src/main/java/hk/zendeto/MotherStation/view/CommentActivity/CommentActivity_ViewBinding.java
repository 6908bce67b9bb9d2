/*
 * Connects CommentActivity's toolbar and editText fields to views found by id in the given root,
 * and clears them again on unbind. Each lookup is required, so a missing or wrongly typed view
 * makes binding fail rather than leave a null field.
 */
package hk.zendeto.MotherStation.view.CommentActivity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class CommentActivity_ViewBinding implements Unbinder {

    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);

        target.editText = Utils.findRequiredViewAsType(source,
                R.id.activity_comment_edit_text, "field 'editText'",
                EditText.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.editText = null;
        target = null;
    }

}
