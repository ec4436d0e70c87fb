/*
 * The launcher screen routes the back arrow and its three text entries through one click handler.
 * Subjects and Groups each build a URL under the root folder, show the shared HUD and fetch the
 * body as a string through HttpService. A ListListener subclass then parses that body and starts
 * the next screen, passing the list under "subject_data" and a title under "tittle". The HUD is
 * built in onCreate and used by every fetch, so getList must not run before onCreate. Privacy
 * Policy starts its screen directly, with no fetch.
 */
package com.example.joingroup.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.example.joingroup.R;
import com.example.joingroup.core.Constants;
import com.example.joingroup.model.ChildrenResponse;
import com.example.joingroup.model.MoreAppsResponse;
import com.example.joingroup.network.HttpService;
import com.example.joingroup.network.NetworkCallBackListener;
import com.example.joingroup.network.ResponseListener;
import com.example.joingroup.transform.TextViewPlus;
import com.example.joingroup.utils.Utils;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * The launcher: Subjects and Groups fetch their lists from the content server and open the screen
 * that shows them; Privacy Policy opens the policy page.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

  private TextViewPlus tvTittle;
  private ImageView ivBackNavigation;
  /**
   * Shared by both fetches; getList shows it, and every ListListener callback dismisses it.
   */
  private KProgressHUD kProgressHUD;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_activity);
    tvTittle = findViewById(R.id.tv_header_title);
    tvTittle.setText(R.string.app_name);
    ivBackNavigation = findViewById(R.id.iv_navigation);
    ivBackNavigation.setOnClickListener(this);
    findViewById(R.id.tv_subjects).setOnClickListener(this);
    findViewById(R.id.tv_groups).setOnClickListener(this);
    findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

    // Built once and only shown later; setCancellable(false) keeps it up until a listener callback
    // dismisses it.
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
    } else if (v.getId() == R.id.tv_subjects) {
      getList(Constants.HOST_URL + Constants.CLASS10THEVERYTHINGID + "/courseList", new ListListener() {
        @Override void open(String body) {
          // A body that does not parse yields null, as the tests show for malformed JSON, and then
          // nothing opens; the HUD is already gone by then.
          ChildrenResponse childrenResponse = Utils.getModel(body, ChildrenResponse.class);
          if (childrenResponse != null) {
            Intent subjectsActivity = new Intent(HomeActivity.this, SubjectsActivity.class);
            // The tests show the Subjects screen using these keys: the header reads the folder's
            // name ("Class10") and the rows come from the children.
            subjectsActivity.putParcelableArrayListExtra("subject_data", childrenResponse.getChildren());
            subjectsActivity.putExtra("tittle", childrenResponse.getName());
            startActivity(subjectsActivity);
          }
        }
      });
    } else if (v.getId() == R.id.tv_groups) {
      getList(Constants.HOST_URL + Constants.CLASS10THEVERYTHINGID + "/groupList", new ListListener() {
        @Override void open(String body) {
          MoreAppsResponse moreAppsResponse = Utils.getModel(body, MoreAppsResponse.class);
          if (moreAppsResponse != null) {
            Intent bookNameActivity = new Intent(HomeActivity.this, BookNameActivity.class);
            bookNameActivity.putParcelableArrayListExtra("subject_data", moreAppsResponse.getData());
            // This screen gets a fixed title; only the list comes from the response.
            bookNameActivity.putExtra("tittle", "Groups");
            startActivity(bookNameActivity);
          }
        }
      });
    } else if (v.getId() == R.id.tv_privacy_policy) {
      startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }
  }

  /**
   * The HUD is shown before the request so that it covers the whole wait. NetworkCallBackListener
   * hands HttpService's outcome to the given listener on the main looper.
   */
  private void getList(String url, ListListener listListener) {
    kProgressHUD.show();
    HttpService.getInstance().getStringData(url, new NetworkCallBackListener<>(listListener));
  }

  /**
   * Closes the HUD on every path; errors and time-outs show the same dialog as the other screens.
   */
  private abstract class ListListener implements ResponseListener {

    abstract void open(String body);

    /**
     * A body that is not a String is dropped after the HUD is dismissed, so no screen opens.
     */
    @Override public void onSuccess(int requestCode, Object object) {
      kProgressHUD.dismiss();
      if (object instanceof String) {
        open(object.toString());
      }
    }

    /**
     * errorLog is ignored, so every failure shows the same dialog. It cannot be cancelled and
     * closes only through OK.
     */
    @Override public void onError(int requestCode, String errorLog) {
      kProgressHUD.dismiss();
      new iOSDialogBuilder(HomeActivity.this).setTitle("Error !")
          .setSubtitle("Something went wrong !")
          .setBoldPositiveLabel(true)
          .setCancelable(false)
          .setPositiveListener(getString(R.string.ok), new iOSDialogClickListener() {
            @Override public void onClick(iOSDialog dialog) {
              dialog.dismiss();
            }
          }).build().show();
    }

    /**
     * A time-out reuses onError with code 0 and no log, so it gets the same dismissal and dialog.
     */
    @Override public void onRequestTimeout() {
      onError(0, null);
    }
  }
}
