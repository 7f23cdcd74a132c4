/*
 * Dialog button callback that opens Settings from the given activity without finishing it, so back
 * returns there; the player field is never read.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

class PlayerSettingsCallback
  implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{
  final TvPlayhdv player;
  final Activity activity;

  PlayerSettingsCallback(TvPlayhdv player, Activity activity)
  {
    this.player = player;
    this.activity = activity;
  }

  public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
  {
    Intent intent = new Intent(this.activity, Settings.class);
    this.activity.startActivity(intent);
  }
}
