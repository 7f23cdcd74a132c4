/*
 * Neutral-button handler that cancels the search dialog; cancel also fires any cancel listener set
 * on the dialog.
 */
package com.valvarex.multi.filma.category;

import android.content.DialogInterface;

class SearchDialogCancelListener implements DialogInterface.OnClickListener
{
  final SearchClickListener owner;

  SearchDialogCancelListener(SearchClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
