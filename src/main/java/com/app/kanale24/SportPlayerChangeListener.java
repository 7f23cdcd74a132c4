/*
 * Saves the user's choice of player for live sports matches. Each of three radio ids maps to a
 * value written under the "sport_player" key: "mxplayer", "xmtv" or "albtv". After a toast and a
 * commit, Settings.checkSportPlayer is called with the Settings screen.
 */
package com.app.kanale24;

import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.kanale24tv_v4.R;

/**
 * The editor comes from the caller, so its writes go to whichever SharedPreferences file the
 * Settings screen opened.
 */
class SportPlayerChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Settings settings;
    final SharedPreferences.Editor editor;

    SportPlayerChangeListener(Settings settings, SharedPreferences.Editor editor) {
        this.settings = settings;
        this.editor = editor;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.sport_player_mx) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët MX Player Për 'Ndeshje Live Server'", Toast.LENGTH_SHORT).show();
            this.editor.putString("sport_player", "mxplayer");
            // commit writes the value at once, before checkSportPlayer runs, so the check can
            // already read the new choice.
            this.editor.commit();
            Settings.checkSportPlayer(this.settings);
            return;
        }
        // Any checkedId other than the three player ids, including -1 after clearCheck, matches no
        // branch, and nothing is saved.
        if (checkedId == R.id.sport_player_xmtv) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët Wuffy Player Për 'Ndeshje Live Server'", Toast.LENGTH_SHORT).show();
            this.editor.putString("sport_player", "xmtv");
            this.editor.commit();
            Settings.checkSportPlayer(this.settings);
        } else if (checkedId == R.id.sport_player_albtv) {
            Toast.makeText(this.settings.getApplicationContext(), "Ju Zgjodhët Kanale24 Player Për 'Ndeshje Live Server'", Toast.LENGTH_SHORT).show();
            this.editor.putString("sport_player", "albtv");
            this.editor.commit();
            Settings.checkSportPlayer(this.settings);
        }
    }
}
