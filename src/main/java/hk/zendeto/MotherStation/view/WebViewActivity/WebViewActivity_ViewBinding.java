/*
 * Connects WebViewActivity's toolbar and web view fields to the inflated layout, and clears them
 * on unbind.
 */
package hk.zendeto.MotherStation.view.WebViewActivity;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.zendeto.MotherStation.R;

public class WebViewActivity_ViewBinding implements Unbinder {

    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view has another type, so a layout change
        // fails when binding rather than later.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.activity_web_view_web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.webView = null;
        target = null;
    }
}
