/* Small working replacement for iOSDialog (no registry here serves it): a button's listener. */
package com.gdacciaro.iOSDialog;

public interface iOSDialogClickListener {
  void onClick(iOSDialog dialog);
}
