/*
 * Shows the privacy policy page from HOST_URL + CLASS10THEVERYTHINGID + "/privacy_policy" in a
 * JavaScript-enabled WebView and drives a progress bar from its load progress; the back icon calls
 * onBackPressed.
 */
package com.example.joingroup.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.joingroup.R;
import com.example.joingroup.core.Constants;

public class PrivacyPolicyActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView ivBackNavigation;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        progressBar = findViewById(R.id.progress);
        ivBackNavigation = findViewById(R.id.iv_navigation);
        ivBackNavigation.setOnClickListener(this);

        WebView myWebView = findViewById(R.id.webview);

        WebSettings settings = myWebView.getSettings();
        settings.setBuiltInZoomControls(true);
        // JavaScript is turned on so the remote page can run its scripts.
        settings.setJavaScriptEnabled(true);

        myWebView.getSettings().setBuiltInZoomControls(true);
        // A wide viewport with overview mode scales the page to fit the screen width when it first
        // shows.
        myWebView.getSettings().setUseWideViewPort(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.loadUrl(Constants.HOST_URL + Constants.CLASS10THEVERYTHINGID
                + "/privacy_policy");
        // Progress runs from 0 to 100; the bar hides only at exactly 100 and shows again for any
        // later load that reports less.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_navigation) {
            onBackPressed();
        }
    }
}
