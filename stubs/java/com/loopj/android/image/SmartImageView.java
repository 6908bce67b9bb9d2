/*
 * Stand-in for the SmartImageView library, which no registry serves: an ImageView that layouts can
 * inflate, and that downloads the picture at a URL off the main thread and shows it.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call starts a new thread, keeps no cache and cancels no earlier load, unlike the
     * library, which loads through a shared pool and caches images.
     */
    public void setImageUrl(final String url) {
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // an unreachable or broken picture leaves the view empty
            }
            final Bitmap image = bitmap;
            post(() -> setImageBitmap(image));
        }).start();
    }
}
