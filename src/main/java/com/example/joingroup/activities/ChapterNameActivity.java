/*
 * Lists the children of a folder node and lets the user drill down through the tree, reusing this
 * same screen for each deeper level. The starting children and title come from intent extras.
 * Tapping a row calls getFurtherList, which fetches "<HOST_URL><path>/courseList" through
 * HttpService and parses the reply as a ChildrenResponse. A "folder" reply with children replaces
 * the list contents in place and retitles the header, while a "file" reply opens PdfReadActivity.
 * Network errors and timeouts dismiss the spinner and show a one-button error dialog.
 */
package com.example.joingroup.activities;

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
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class ChapterNameActivity extends AppCompatActivity
    implements CourseAdapter.CourseListener, View.OnClickListener {

  private TextViewPlus tvTittle;

  private RecyclerView rvCourse;
  private CourseAdapter courseAdapter;
  private ArrayList<ChildrenModel> courseList = new ArrayList<>();
  private KProgressHUD kProgressHUD;
  private ImageView ivBackNavigation;
  private ChildrenResponse childrenResponse;
  AdView mAdView;
  private RewardedVideoAd mRewardedVideoAd ;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chapter_activity);
    tvTittle = findViewById(R.id.tv_header_title);
    tvTittle.setText("Chapters");
    ivBackNavigation = findViewById(R.id.iv_navigation);
    ivBackNavigation.setOnClickListener(this);

    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // Extras are read inside a try so a failure leaves the screen usable with an empty list
    // instead of crashing onCreate.
    try {
      courseList = getIntent().getParcelableArrayListExtra("subject_data");
      String tittle = getIntent().getStringExtra("tittle");
      tvTittle.setText(tittle);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // A missing "subject_data" extra yields null here; an empty list in its place keeps the later
    // clear and addAll in getFurtherList from hitting null.
    if (courseList == null) {
      courseList = new ArrayList<>();
    }

    // Non-cancellable spinner, shown at the start of each getFurtherList request and dismissed
    // first thing in every callback.
    kProgressHUD = KProgressHUD.create(this)
        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setLabel("Please wait")
        .setCancellable(false)
        .setAnimationSpeed(2)
        .setDimAmount(0.5f);

    rvCourse = findViewById(R.id.rv_course);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvCourse.setLayoutManager(layoutManager);

    // The adapter is bound to courseList itself, which is why getFurtherList changes that list's
    // contents instead of assigning a new list.
    courseAdapter = new CourseAdapter(courseList, this);
    rvCourse.setAdapter(courseAdapter);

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

  private void getFurtherList(ChildrenModel childrenModel) {
    kProgressHUD.show();
    // Example: a path of "a/b#1" becomes HOST_URL + "a/b%231/courseList" after the replace below,
    // so the '#' travels as part of the path instead of starting a URL fragment.
    String url = Constants.HOST_URL + childrenModel.getPath() + "/courseList";
    url = url.replace("#","%23");
    HttpService.getInstance()
        .getStringData(url, new NetworkCallBackListener<>(new ResponseListener() {
          @Override public void onSuccess(int requestCode, Object object) {
            kProgressHUD.dismiss();
            // Only a String payload is parsed; any other object ends the request silently, with
            // the spinner already gone.
            if (object instanceof String) {
              ChildrenResponse childrenResponse = Utils.getModel(object.toString(), ChildrenResponse.class);
              // If parsing gives null, nothing further happens and no message is shown.
              if (childrenResponse != null) {
                // Only the type strings "folder" and "file" are acted on; a reply of any other
                // type changes nothing.
                if (childrenResponse.getType().equals("folder")) {
                  // A missing or empty children list leaves the current rows and title unchanged,
                  // so the user stays on the level they tapped from.
                  if (childrenResponse.getChildren() !=null && !childrenResponse.getChildren().isEmpty()) {
                    tvTittle.setText(childrenResponse.getName());
                    // Clearing and refilling the shared list, then notifying, is how the adapter
                    // is made to show the new level.
                    courseList.clear();
                    courseList.addAll(childrenResponse.getChildren());
                    courseAdapter.notifyDataSetChanged();
                  }
                } else if (childrenResponse.getType().equals("file")) {
                  gotoPdf(childrenResponse);
                }
              }
            }
          }

          // onError and onRequestTimeout show the same dialog; neither the error text nor the
          // request code reaches the user.
          @Override public void onError(int requestCode, String errorLog) {
            kProgressHUD.dismiss();
            new iOSDialogBuilder(ChapterNameActivity.this).setTitle("Error !")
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
            new iOSDialogBuilder(ChapterNameActivity.this).setTitle("Error !")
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
   * Hands the node's path and base path on as "pdf_path" and "base_path"; PdfReadActivity uses
   * base_path to choose which URL form to load.
   */
  private void gotoPdf(ChildrenResponse childrenResponse) {
    Intent pdfReadActivity = new Intent(this,PdfReadActivity.class);
    pdfReadActivity.putExtra("pdf_path", childrenResponse.getPath());
    pdfReadActivity.putExtra("base_path", childrenResponse.getBase_path());
    startActivity(pdfReadActivity);
  }
}
