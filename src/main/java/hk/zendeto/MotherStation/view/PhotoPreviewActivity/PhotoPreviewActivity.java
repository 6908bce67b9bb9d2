/*
 * Shows one image from a URL in a zoomable PhotoView. onCreate creates the progress dialog, reads
 * the URL from the EXTRA_URL extra and starts a background download. The result is handed back on
 * the UI thread, which dismisses the dialog and displays the image. The dialog must exist before
 * loadImage shows it, so the order of steps in onCreate matters.
 */
package hk.zendeto.MotherStation.view.PhotoPreviewActivity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util.DialogUtil;

import hk.zendeto.MotherStation.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewActivity extends AppCompatActivity {

    @BindView(R.id.activity_photo_preview_photo_view)
    PhotoView photoView;

    /**
     * Replaced from the launching intent before loadImage uses it; it becomes null if the extra is
     * absent.
     */
    String imageUrl = "";

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        ButterKnife.bind(this);

        progressDialog = DialogUtil.createProgressDialog(this);
        readUrlFromIntent();
        loadImage();
    }

    void loadImage() {
        DialogUtil.showProgressDialog(progressDialog);
        new DownloadImageTask().execute(imageUrl);
    }

    void readUrlFromIntent() {

        // read the image url passed to the activity
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with EXTRA_URL set.
        imageUrl = bundle.getString("EXTRA_URL");
    }

    void showImage(Drawable drawable) {
        DialogUtil.dismissProgressDialog(progressDialog);
        // A failed download passes null here, which clears the image while still dismissing the
        // dialog.
        photoView.setImageDrawable(drawable);
    }


    /**
     * A non-static inner class, so onPostExecute can call the activity's showImage; the task keeps
     * a reference to the activity until it ends.
     */
    public class DownloadImageTask extends AsyncTask<String,Integer,Drawable> {

        private Drawable downloadDrawable(String url) {
            // Any exception, from a malformed URL to a network error, is caught and gives null. If
            // decoding fails, decodeStream returns null and the drawable holds no bitmap.
            try{
                InputStream inputstream = new URL(url).openStream();
                BufferedInputStream bis = new BufferedInputStream(inputstream);
                Bitmap bitmap = BitmapFactory.decodeStream(bis);
                if(inputstream!=null)
                    inputstream.close();
                bis.close();
                return new BitmapDrawable(bitmap);
            }catch(Exception e){
                return null;
            }
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Only the first argument is used; loadImage passes exactly one URL.
            return downloadDrawable(params[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // Runs on the UI thread, so it may update the view and the dialog.
            showImage(result);
        }
    }
}
