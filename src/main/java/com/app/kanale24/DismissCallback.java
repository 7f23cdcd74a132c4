/*
 * Button callback for a MaterialDialog that does nothing when pressed.
 */
package com.app.kanale24;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DismissCallback
  implements MaterialDialog.SingleButtonCallback
{
  public void onClick(MaterialDialog dialog, DialogAction action)
  {
  }
}
