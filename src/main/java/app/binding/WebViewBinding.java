/*
 * Holds a web page screen's root layout with its WebView and a progress bar, stored as the
 * constructor receives them.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding {
    public final ConstraintLayout root;
   public final ProgressBar progressBar;
    public final WebView webView;

    public WebViewBinding(ConstraintLayout root, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
