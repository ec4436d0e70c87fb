/*
 * Small working replacement for iOSDialog (no registry here serves it), written from the app's
 * calls: a dialog with a title (android.R.id.title), a subtitle (android.R.id.message) and a
 * positive button (android.R.id.button1) that calls its listener.
 */
package com.gdacciaro.iOSDialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class iOSDialog extends Dialog {

  iOSDialog(final iOSDialogBuilder builder) {
    super(builder.context);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setCancelable(builder.cancelable);
    LinearLayout layout = new LinearLayout(getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setPadding(48, 48, 48, 24);
    TextView title = new TextView(getContext());
    title.setId(android.R.id.title);
    title.setText(builder.title);
    title.setTypeface(Typeface.DEFAULT_BOLD);
    layout.addView(title);
    TextView subtitle = new TextView(getContext());
    subtitle.setId(android.R.id.message);
    subtitle.setText(builder.subtitle);
    layout.addView(subtitle);
    Button positive = new Button(getContext());
    positive.setId(android.R.id.button1);
    positive.setText(builder.positiveLabel);
    if (builder.boldPositiveLabel) {
      positive.setTypeface(Typeface.DEFAULT_BOLD);
    }
    positive.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        builder.positiveListener.onClick(iOSDialog.this);
      }
    });
    layout.addView(positive);
    setContentView(layout);
  }
}
