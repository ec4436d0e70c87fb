/*
 * Small working replacement for WebViewSuite (no registry here serves it), written from the app's
 * calls: one WebView with JavaScript on, whose page events go to the app's callback.
 */
package com.asksira.webviewsuite;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewSuite extends FrameLayout {

  public interface WebViewSuiteCallback {
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    boolean shouldOverrideUrlLoading(WebView view, String url);
  }

  public interface WebViewSetupInterference {
    void interfereWebViewSetup(WebView webView);
  }

  private final WebView webView;

  public WebViewSuite(Context context, AttributeSet attrs) {
    super(context, attrs);
    webView = new WebView(context);
    webView.getSettings().setJavaScriptEnabled(true);
    addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void customizeClient(final WebViewSuiteCallback callback) {
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        callback.onPageStarted(view, url, favicon);
      }

      @Override public void onPageFinished(WebView view, String url) {
        callback.onPageFinished(view, url);
      }

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return callback.shouldOverrideUrlLoading(view, url);
      }
    });
  }

  public void interfereWebViewSetup(WebViewSetupInterference interference) {
    interference.interfereWebViewSetup(webView);
  }

  public void startLoading(String url) {
    webView.loadUrl(url);
  }

  /** Steps back in the page history; false where there is none. */
  public boolean goBackIfPossible() {
    if (webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return false;
  }
}
