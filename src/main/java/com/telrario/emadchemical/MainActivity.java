/*
 * Shows the server's site in a web view and routes course links out of it. The client lets the web
 * view load any URL without "videos". A URL with "videos" instead starts the course screen, passed
 * as the "course_url" extra. The loading bar is only ever hidden here, once a page finishes.
 */
package com.telrario.emadchemical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiHolder;
import app.binding.WebViewBinding;

/**
 * The main screen: the course site in a web view. A course link opens the course screen.
 */
public final class MainActivity extends AppCompatActivity {
    public WebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        binding = new WebViewBinding((ConstraintLayout) root, root.findViewById(R.id.progress_bar_web), root.findViewById(R.id.web_view));
        setContentView(binding.root);

        binding.webView.setWebViewClient(new CourseLinkClient());
        binding.webView.loadUrl(ApiHolder.serverUrl());
    }

    /**
     * Hides the loading bar once a page is in, and hands course links to CourseActivity.
     */
    public final class CourseLinkClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            // A course link is the URL of its videos, which the course screen loads itself.
            if (!url.contains("videos")) {
                return false;
            }
            Intent intent = new Intent(MainActivity.this, CourseActivity.class);
            intent.putExtra("course_url", url);
            startActivity(intent);
            // True stops the web view from loading the link, so the site stays on the page that
            // held it.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
