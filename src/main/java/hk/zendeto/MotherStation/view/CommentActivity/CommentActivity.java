/*
 * Lets the user type a comment and send it to the server. onCreate binds the views, builds the
 * progress dialog, sets up the toolbar and raises the keyboard. The submit menu item then runs
 * submitFromInput, which rejects empty text or wraps the text and hands it to submitComment.
 * submitComment shows the shared progress dialog and sends the request through CommentApi. Its
 * callback dismisses the dialog, then either shows an error or thanks the user and closes the
 * screen.
 */
package hk.zendeto.MotherStation.view.CommentActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import e.a.a.api.CommentApi;
import app.model.ApiError;
import app.model.StringHolder;
import app.util.DialogHelper;
import app.util.DialogUtil;

import hk.zendeto.MotherStation.R;

public class CommentActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused by every submission; submitComment shows it and the
     * result callback dismisses it.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.activity_comment_edit_text)
    EditText editText;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    void setupToolbar() {
        /*
         * setup it as standard toolbar for the activity and change title accordingly
         */
        this.toolbar.setTitle("New Comment");
        this.setSupportActionBar(this.toolbar);

        this.toolbar
                .setNavigationIcon(R.drawable.navigation_back);
        // The back arrow acts like the system back key, so the screen closes without sending
        // anything.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CommentActivity.this.onBackPressed();
            }
        });
    }

    void showKeyboard() {
        editText.requestFocus();
        // Focus is requested first so the soft keyboard opens on the edit text; SHOW_IMPLICIT
        // marks the request as not explicitly made by the user.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    void closeAfterSubmit() {
        // The activity finishes only when the user confirms the thanks dialog, not as soon as the
        // request returns.
        DialogHelper.showFeedbackThanks(this, new DialogHelper.OnConfirmListener() {
            @Override
            public void onConfirm() {
                CommentActivity.this.finish();
            }
        });
    }

    void createProgressDialog() {
        this.progressDialog = DialogUtil.createProgressDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, or the toolbar and edit text lookups
        // find no views; setupToolbar and showKeyboard in turn rely on those bound fields.
        this.setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        this.createProgressDialog();
        this.setupToolbar();
        this.showKeyboard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.comment_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // After submitting, control still falls through to super, and its return value goes back
        // to the menu.
        if (id == R.id.comment_activity_menu_submit) {
            this.submitFromInput();
        }

        return super.onOptionsItemSelected(item);
    }

    void submitFromInput() {
        String content = editText.getText().toString();
        // An untouched field gives "" and shows the invalid-comment dialog without sending;
        // whitespace such as "  " has length 2 and is sent.
        if (content == null || content.length() == 0) {
            DialogHelper.showInvalidComment(this);
        } else {
            this.submitComment(new StringHolder(content));
        }
    }

    void submitComment(StringHolder comment) {

        /*
         * show progress dialog
         */
        DialogUtil.showProgressDialog(this.progressDialog);

        /*
         * request
         */
        CommentApi.createComment(this, comment, new CommentApi.CommentCallback() {
            @Override
            public void onResult(ApiError e) {
                /*
                 * dismiss progress dialog
                 */
                DialogUtil.dismissProgressDialog(CommentActivity.this.progressDialog);
                // The dialog has already been dismissed on every path. The result is then routed
                // by the error object: null is shown as a server error, code 201 as success, and
                // any other code through the general error dialog with that object.
                if (e == null) {
                    /*
                     * no response
                     */
                    DialogHelper.showServerError(CommentActivity.this);
                } else if (e.code == 201) {
                    /*
                     * success
                     */
                    CommentActivity.this.closeAfterSubmit();
                } else {
                    /*
                     * general message
                     */
                    DialogHelper.showError(CommentActivity.this, e);
                }
            }
        });
    }
}
