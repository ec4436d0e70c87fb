/*
 * Displays a document inside a WebViewSuite, building its URL from intent extras. When "base_path"
 * holds real text, the URL is that base plus "pdf_path" with single quotes removed; otherwise it
 * is HOST_URL + path + "/true/download" with '#' escaped. After each page finishes, injected
 * script removes the viewer toolbar, and the load is retried if no start was ever seen. Back
 * presses show a loaded interstitial ad, then step back through web history before leaving the
 * screen.
 */
package com.example.joingroup.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.asksira.webviewsuite.WebViewSuite;
import com.example.joingroup.R;
import com.example.joingroup.core.Constants;
import com.example.joingroup.model.ChildrenModel;
import com.example.joingroup.transform.TextViewPlus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class PdfReadActivity extends AppCompatActivity implements View.OnClickListener {

  private KProgressHUD kProgressHUD;
  private ArrayList<ChildrenModel> courseList = new ArrayList<>();
  private TextViewPlus tvTittle, tvReload;
  private ImageView ivBackNavigation;
  private String path;
  WebViewSuite webViewSuite = null;
  private boolean isOnPageStartedCalled = false;
  private InterstitialAd mInterstitialAd;

  private LinearLayout llPdfLayout;
  private RelativeLayout rlErrorLayout;
  private String driveBasePath;
  private String mainPath;

  ProgressBar progressBar;
  AdView mAdView;

  @SuppressLint("SetJavaScriptEnabled")
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Hardware acceleration is requested for the whole window before the content view is set.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    setContentView(R.layout.pdf_read_activity);
    tvReload = findViewById(R.id.tv_reload);
    llPdfLayout = findViewById(R.id.ll_pdf_layout);
    rlErrorLayout = findViewById(R.id.rl_error_layout);

    progressBar = findViewById(R.id.progress);
    ivBackNavigation = findViewById(R.id.iv_navigation);
    ivBackNavigation.setOnClickListener(this);

    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // The interstitial is loaded up front so it may be ready by the time onBackPressed checks
    // isLoaded.
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId(getString(R.string.intertials_ad_unit_id));
    mInterstitialAd.loadAd(new AdRequest.Builder().build());

    try {
      path = getIntent().getStringExtra("pdf_path");
      driveBasePath = getIntent().getStringExtra("base_path");
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Any failure in web view setup or URL building is caught and its message shown in a toast;
    // for example, a base_path with no pdf_path makes path.replace throw here.
    try {
      webViewSuite = findViewById(R.id.webview);
      webViewSuite.customizeClient(new WebViewSuite.WebViewSuiteCallback() {
        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
          // Records that a load has started; onPageFinished reads it to decide whether to retry.
          isOnPageStartedCalled = true;
        }

        @Override public void onPageFinished(WebView view, String url) {
          // Hide the viewer toolbar
          webViewSuite.startLoading(
              "javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()");
          // The flag is never reset, so this retry can only happen for finishes reported before
          // the first onPageStarted.
          if (!isOnPageStartedCalled) {
            webViewSuite.startLoading(url);
          }
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          // Returning false lets the web view follow every link itself instead of passing it to
          // another app.
          return false;
        }
      });

      webViewSuite.interfereWebViewSetup(new WebViewSuite.WebViewSetupInterference() {
        @Override public void interfereWebViewSetup(WebView webView) {
          WebSettings webSettings = webView.getSettings();
          webSettings.setDomStorageEnabled(true);
          webSettings.setBuiltInZoomControls(true);
          webSettings.setDisplayZoomControls(false);
          webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

          // KITKAT and newer draw the view on a hardware layer, and older versions on a software
          // layer.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewSuite.setLayerType(View.LAYER_TYPE_HARDWARE, null);
          } else {
            webViewSuite.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
          }
          // Render priority is set only on JELLY_BEAN_MR2 and older.
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
          }
        }
      });

      // A base path that is null, blank or the literal text "null" in any case falls through to
      // the host URL form.
      if(isValidText(driveBasePath)){
        // Example: base "B" and path "x'y" give "Bxy".
        mainPath = driveBasePath + path.replace("'","");
        webViewSuite.startLoading(mainPath );
      } else {
        mainPath = Constants.HOST_URL + path + "/true/download";
        // Escaping '#' as %23 keeps it in the path instead of starting a fragment.
        mainPath = mainPath.replace("#","%23");
        webViewSuite.startLoading(mainPath);
      }


    } catch (Exception ex) {
      ex.printStackTrace();
      Toast.makeText(PdfReadActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
    }

    kProgressHUD = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Please wait")
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);
  }


  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_navigation) {
      onBackPressed();
    }
  }

  @Override public void onBackPressed() {

    // Showing the ad does not stop the back handling below, which still runs in the same call.
    if (mInterstitialAd.isLoaded()) {
      mInterstitialAd.show();
    }

    // goBackIfPossible returns false when there is no web history left, and only then does the
    // activity finish.
    if (!webViewSuite.goBackIfPossible()) {
      super.onBackPressed();
    }
  }

  /**
   * Example: null, "  " and "NULL" return false, while "abc" returns true.
   */
  public static boolean isValidText(String text) {
    return text != null && !TextUtils.isEmpty(text.trim()) && !text.toLowerCase().equals("null");
  }
}
