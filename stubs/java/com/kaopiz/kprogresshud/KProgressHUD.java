/*
 * Small working replacement for KProgressHUD (no registry here serves it), written from the app's
 * calls: a progress dialog with a label, a dim amount and a cancellable flag.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

  public enum Style { SPIN_INDETERMINATE }

  private final Dialog dialog;
  private final TextView label;

  private KProgressHUD(Context context) {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    LinearLayout layout = new LinearLayout(context);
    layout.setPadding(48, 48, 48, 48);
    layout.addView(new ProgressBar(context));
    label = new TextView(context);
    layout.addView(label);
    dialog.setContentView(layout);
  }

  public static KProgressHUD create(Context context) {
    return new KProgressHUD(context);
  }

  /** One style only: the spinner. */
  public KProgressHUD setStyle(Style style) {
    return this;
  }

  public KProgressHUD setLabel(String text) {
    label.setText(text);
    return this;
  }

  public KProgressHUD setCancellable(boolean cancellable) {
    dialog.setCancelable(cancellable);
    return this;
  }

  /** The platform spinner keeps its own speed. */
  public KProgressHUD setAnimationSpeed(int scale) {
    return this;
  }

  public KProgressHUD setDimAmount(float dimAmount) {
    dialog.getWindow().setDimAmount(dimAmount);
    return this;
  }

  public KProgressHUD show() {
    dialog.show();
    return this;
  }

  public boolean isShowing() {
    return dialog.isShowing();
  }

  public void dismiss() {
    dialog.dismiss();
  }
}
