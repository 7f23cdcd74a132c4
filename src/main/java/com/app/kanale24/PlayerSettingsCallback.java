package com.app.kanale24;

import android.app.Activity;
import android.content.Intent;

class PlayerSettingsCallback
  implements b.a.a.l.SingleButtonCallback
{
  final TvPlayhdv player;
  final Activity activity;

  PlayerSettingsCallback(TvPlayhdv player, Activity activity)
  {
    this.player = player;
    this.activity = activity;
  }

  /**
   * Unlike the other Settings callbacks, this does not finish the activity, so Back returns to it.
   */
  public void a(b.a.a.l dialog, b.a.a.c_2 action)
  {
    Intent intent = new Intent(this.activity, Settings.class);
    this.activity.startActivity(intent);
  }
}
