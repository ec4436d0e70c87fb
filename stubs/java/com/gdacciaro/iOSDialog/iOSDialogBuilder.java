/*
 * Small working replacement for iOSDialog (no registry here serves it), written from the app's
 * calls: collects a dialog's title, subtitle, positive button and cancelable flag.
 */
package com.gdacciaro.iOSDialog;

import android.content.Context;

public class iOSDialogBuilder {

  final Context context;
  String title;
  String subtitle;
  boolean boldPositiveLabel;
  boolean cancelable = true;
  String positiveLabel;
  iOSDialogClickListener positiveListener;

  public iOSDialogBuilder(Context context) {
    this.context = context;
  }

  public iOSDialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public iOSDialogBuilder setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public iOSDialogBuilder setBoldPositiveLabel(boolean boldPositiveLabel) {
    this.boldPositiveLabel = boldPositiveLabel;
    return this;
  }

  public iOSDialogBuilder setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
    this.positiveLabel = label;
    this.positiveListener = listener;
    return this;
  }

  public iOSDialog build() {
    return new iOSDialog(this);
  }
}
