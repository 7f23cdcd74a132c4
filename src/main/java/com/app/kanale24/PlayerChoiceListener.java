/*
 * Saves the player picked in the Settings radio group under "tibo_player" as "mxplayer", "xmtv" or
 * "albtv". It then shows a toast naming the player and calls Settings.checkTiboPlayer. A checked
 * id outside these three changes nothing.
 */
package com.app.kanale24;

import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.kanale24tv_v4.R;

class PlayerChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final Settings settings;
    final SharedPreferences.Editor editor;

    PlayerChoiceListener(Settings settings, SharedPreferences.Editor editor) {
        this.settings = settings;
        this.editor = editor;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.tibo_player_mx) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët MX Player", Toast.LENGTH_SHORT).show();
            this.editor.putString("tibo_player", "mxplayer");
            // commit writes synchronously, so the new value is stored before checkTiboPlayer runs.
            // The editor comes from the caller, so this also writes any other edits pending on it.
            this.editor.commit();
            Settings.checkTiboPlayer(this.settings);
        } else if (checkedId == R.id.tibo_player_xmtv) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët Wuffy Player", Toast.LENGTH_SHORT).show();
            this.editor.putString("tibo_player", "xmtv");
            this.editor.commit();
            Settings.checkTiboPlayer(this.settings);
        } else if (checkedId == R.id.tibo_player_albtv) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët Kanale24 Player", Toast.LENGTH_SHORT).show();
            this.editor.putString("tibo_player", "albtv");
            this.editor.commit();
            Settings.checkTiboPlayer(this.settings);
        }
    }
}
