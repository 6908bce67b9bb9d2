/*
 * Shows one web page in a WebView under a toolbar, taking the title and the address from the
 * starting intent's extras.
 */
package hk.zendeto.MotherStation.view.WebViewActivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.zendeto.MotherStation.R;

/**
 * Shows the page at EXTRA_URL under a toolbar titled EXTRA_TITLE.
 */
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_web_view_web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // Both EXTRA_TITLE and EXTRA_URL are read from this one bundle, so the starting intent has
        // to carry them.
        Bundle extras = getIntent().getExtras();
        toolbar.setTitle(extras.getString("EXTRA_TITLE"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.navigation_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });
        // The page is loaded once, after the toolbar is ready.
        webView.loadUrl(extras.getString("EXTRA_URL"));
    }
}
