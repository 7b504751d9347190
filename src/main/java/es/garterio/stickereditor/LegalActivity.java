/*
 * Shows a page named by the launching intent: the toolbar title comes from the legal-title extra,
 * and the WebView loads the legal-url extra while ProgressWebViewClient drives the progress bar.
 */
package es.garterio.stickereditor;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import es.garterio.stickereditor.ui.common.ProgressBar;

import unnamed.BaseToolbarActivity;
import unnamed.NavigationClickListener;
import unnamed.NoLongClickListener;
import unnamed.ProgressWebViewClient;
import unnamed.WindowUtils;

public class LegalActivity extends BaseToolbarActivity {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.legal);
        WindowUtils.applyStatusBarTheme(this, R.color.colorRegularGray);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        WebView webView = findViewById(R.id.web_view);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(4, this));
        toolbar.setTitle(getIntent().getStringExtra("legal-title"));
        webView.setWebViewClient(new ProgressWebViewClient(progressBar));
        webView.loadUrl(getIntent().getStringExtra("legal-url"));
        // Long presses on the page get NoLongClickListener, the view is made non-long-clickable,
        // and haptic feedback is turned off.
        webView.setOnLongClickListener(new NoLongClickListener());
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }
}
