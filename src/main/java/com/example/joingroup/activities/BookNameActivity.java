/*
 * Shows a list of items passed in by the launching intent and, when one is tapped, copies that
 * item's group link to the clipboard and confirms with a toast. onCreate reads the "subject_data"
 * list and "tittle" header from the intent and hands the list to GroupListAdapter, which calls
 * back into onCourseClick for each tap. A banner ad is requested once at start, and the back icon
 * goes through onBackPressed.
 */
package com.example.joingroup.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.joingroup.R;
import com.example.joingroup.adapters.GroupListAdapter;
import com.example.joingroup.model.MoreAppsModel;
import com.example.joingroup.transform.TextViewPlus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

public class BookNameActivity extends AppCompatActivity
    implements GroupListAdapter.CourseListener, View.OnClickListener {

  private TextViewPlus tvTittle;
  private RecyclerView rvCourse;
  private GroupListAdapter courseAdapter;
  private ArrayList<MoreAppsModel> courseList = new ArrayList<>();
  private KProgressHUD kProgressHUD;
  private ImageView ivBackNavigation;
  AdView mAdView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.book_activity);
    tvTittle = findViewById(R.id.tv_header_title);
    // This fixed header text stays only if reading the "tittle" extra below throws; if the extra
    // is simply absent, setText is given null instead.
    tvTittle.setText("Books");
    ivBackNavigation = findViewById(R.id.iv_navigation);
    ivBackNavigation.setOnClickListener(this);

    mAdView = findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);

    // Any exception while reading extras is printed and swallowed, so the screen still opens with
    // whatever courseList holds at that point.
    try {
      courseList = getIntent().getParcelableArrayListExtra("subject_data");
      String tittle = getIntent().getStringExtra("tittle");
      tvTittle.setText(tittle);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // getParcelableArrayListExtra returns null when the extra is missing, so an empty list is put
    // in its place and the adapter never receives null.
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

    // The adapter is given the very list this activity holds rather than a copy made here.
    courseAdapter = new GroupListAdapter(courseList, this);
    rvCourse.setAdapter(courseAdapter);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.iv_navigation) {
      onBackPressed();
    }
  }

  @Override
  public void onCourseClick(MoreAppsModel moreAppsModel) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    // The clip text is the model's group link under a fixed label; it replaces whatever was on the
    // primary clipboard.
    ClipData clip = ClipData.newPlainText("label", moreAppsModel.getGroup_link());
    clipboard.setPrimaryClip(clip);
    Toast.makeText(this, "Group Link copied , please paste on your browser ", Toast.LENGTH_SHORT).show();
  }
}
