/*
 * Top-level list of subject nodes passed in by intent. Tapping one fetches that node's course list
 * and opens ChapterNameActivity for a folder or PdfReadActivity for a file. Unlike
 * ChapterNameActivity, a folder reply opens a new screen instead of refilling this list, so these
 * rows stay as set in onCreate. A banner ad loads at start, and a rewarded video ad is loaded once
 * in onCreate and shown, if ready, when a document opens; onDestroy releases that ad instance.
 */
package com.example.joingroup.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.example.joingroup.R;
import com.example.joingroup.adapters.CourseAdapter;
import com.example.joingroup.core.Constants;
import com.example.joingroup.model.ChildrenModel;
import com.example.joingroup.model.ChildrenResponse;
import com.example.joingroup.network.HttpService;
import com.example.joingroup.network.NetworkCallBackListener;
import com.example.joingroup.network.ResponseListener;
import com.example.joingroup.transform.TextViewPlus;
import com.example.joingroup.utils.Utils;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class SubjectsActivity extends AppCompatActivity
    implements CourseAdapter.CourseListener, View.OnClickListener {

  private TextViewPlus tvTittle;
  private RecyclerView rvCourse;
  private CourseAdapter courseAdapter;
  private ArrayList<ChildrenModel> courseList = new ArrayList<>();
  private KProgressHUD kProgressHUD;
  private ImageView ivBackNavigation;
  private RewardedVideoAd mRewardedVideoAd ;

  private final static int REQUEST_PERMISSIONS = 105;
  private static String[] PERMISSIONS_CAMERA_READ_WRITE = new String[] {
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };


  AdView mAdView ;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.subject_activity);
    tvTittle = findViewById(R.id.tv_header_title);
    tvTittle.setText("Subjects");
    ivBackNavigation = findViewById(R.id.iv_navigation);
    ivBackNavigation.setOnClickListener(this);

    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    try {
      // Reads the same extras as ChapterNameActivity: "subject_data" for the rows and "tittle" for
      // the header.
      courseList = getIntent().getParcelableArrayListExtra("subject_data");
      String tittle = getIntent().getStringExtra("tittle");
      tvTittle.setText(tittle);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // A missing extra gives null, so an empty list is put in its place before the adapter is
    // built.
    if (courseList == null) {
      courseList = new ArrayList<>();
    }

    kProgressHUD = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Please wait")
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);

    rvCourse = findViewById(R.id.rv_course);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvCourse.setLayoutManager(layoutManager);

    // The adapter calls back into onCourseClick for each tapped row.
    courseAdapter = new CourseAdapter(courseList, this);
    rvCourse.setAdapter(courseAdapter);


    // Ads
    mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    // Every callback is empty, so reward, close and load-failure events change nothing on this
    // screen.
    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override public void onRewarded(RewardItem rewardItem) {
      }

      @Override public void onRewardedVideoAdClosed() {
      }

      @Override public void onRewardedVideoAdFailedToLoad(int errorCode) {
      }

      @Override public void onRewardedVideoAdLeftApplication() {
      }

      @Override public void onRewardedVideoAdLoaded() {
      }

      @Override public void onRewardedVideoAdOpened() {
      }

      @Override public void onRewardedVideoCompleted() {
      }

      @Override public void onRewardedVideoStarted() {
      }
    });
    // Loading is asynchronous; gotoPdf shows the ad only if it has finished loading by the time a
    // file is opened.
    mRewardedVideoAd.loadAd("ca-app-pub-3940256099942544/5224354917",
        new AdRequest.Builder().build());



  }

  @Override protected void onDestroy() {
    // The rewarded ad instance is shared, so release it and the listener that holds this screen.
    mRewardedVideoAd.destroy(this);
    super.onDestroy();
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_navigation) {
      onBackPressed();
    }
  }

  @Override
  public void onCourseClick(ChildrenModel childrenModel) {
    getFurtherList(childrenModel);
  }

  /**
   * One request per tap, with the spinner up until a callback dismisses it.
   */
  private void getFurtherList(ChildrenModel childrenModel) {
    kProgressHUD.show();
    // Example: a path of "math#2" becomes HOST_URL + "math%232/courseList", so the '#' stays in
    // the path.
    String url = Constants.HOST_URL + childrenModel.getPath() + "/courseList";
    url = url.replace("#","%23");
    HttpService.getInstance()
        .getStringData(url, new NetworkCallBackListener<>(new ResponseListener() {
          @Override public void onSuccess(int requestCode, Object object) {
            kProgressHUD.dismiss();
            // Only a String payload is parsed; anything else, or a null parse result, ends the
            // request with no message.
            if (object instanceof String) {
              ChildrenResponse childrenResponse = Utils.getModel(object.toString(), ChildrenResponse.class);
              if (childrenResponse != null) {
                // A folder with children opens a fresh ChapterNameActivity, passing the children
                // as "subject_data" and the node name as "tittle"; an empty folder opens nothing.
                if (childrenResponse.getType().equals("folder")) {
                  if (childrenResponse.getChildren() !=null && !childrenResponse.getChildren().isEmpty()) {
                    Intent nameActivity = new Intent(SubjectsActivity.this,ChapterNameActivity.class);
                    nameActivity.putParcelableArrayListExtra("subject_data", childrenResponse.getChildren());
                    nameActivity.putExtra("tittle",childrenResponse.getName());
                    startActivity(nameActivity);
                  }
                } else if (childrenResponse.getType().equals("file")) {
                  gotoPdf(childrenResponse);
                }
              }
            }
          }

          // Errors and timeouts show the same generic dialog; the error text is not shown.
          @Override public void onError(int requestCode, String errorLog) {
            kProgressHUD.dismiss();
            new iOSDialogBuilder(SubjectsActivity.this).setTitle("Error !")
                .setSubtitle("Something went wrong !")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                  @Override public void onClick(iOSDialog dialog) {
                    dialog.dismiss();
                  }
                }).build().show();
          }

          @Override public void onRequestTimeout() {
            kProgressHUD.dismiss();
            new iOSDialogBuilder(SubjectsActivity.this).setTitle("Error !")
                .setSubtitle("Something went wrong !")
                .setBoldPositiveLabel(true)
                .setCancelable(false)
                .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
                  @Override public void onClick(iOSDialog dialog) {
                    dialog.dismiss();
                  }
                }).build().show();
          }
        }));
  }

  /**
   * Shows the rewarded ad only when loaded, then starts the PDF screen in the same call without
   * waiting for the ad to close.
   */
  private void gotoPdf(ChildrenResponse childrenResponse) {

    if (mRewardedVideoAd.isLoaded()) {
      mRewardedVideoAd.show();
    }

    Intent pdfReadActivity = new Intent(this,PdfReadActivity.class);
    // "pdf_path" and "base_path" are the two extras PdfReadActivity reads to build its URL.
    pdfReadActivity.putExtra("pdf_path", childrenResponse.getPath());
    pdfReadActivity.putExtra("base_path", childrenResponse.getBase_path());
    startActivity(pdfReadActivity);
  }
}
