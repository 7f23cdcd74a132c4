/*
 * Click handler for the passw_screen_open screen. It reads the code typed into the screen's
 * kodiInput and compares it with a fixed code. A match records that the first run is over and
 * opens Splash. Any other input opens passw_loja with an error toast.
 */
package com.app.kanale24;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import core.storage.prefs.Preferences;
import es.dmoral.toasty.Toasty;

class PasswordCheckClickListener implements View.OnClickListener {
    final passw_screen_open screen;
    final Preferences prefs;

    PasswordCheckClickListener(passw_screen_open passwordScreen, Preferences preferences) {
        this.screen = passwordScreen;
        this.prefs = preferences;
    }

    public void onClick(View v) {
        if ("7890".equals("")) {
            this.prefs.putString("open_kodi", "7890");
            Toasty.info(this.screen, "Ju Lutem Mbylleni Dhe hapni Kanale24 Qe Te Dale Kodi Pasi Nuk u Mor Nga Serveri Automatikisht Me Pas Shkruani Kodin 7890", Toast.LENGTH_LONG, true).show();
        } else if (this.screen.kodiInput.getText().toString().equals("7890")) {
            // This writes to the screen's own prefs object, not the Preferences passed to the
            // constructor, and apply saves it asynchronously.
            this.screen.prefs.edit().putBoolean("firstrun", false).apply();
            Intent i = new Intent(this.screen, Splash.class);
            // The screen is not finished, so it stays on the back stack under Splash.
            this.screen.startActivity(i);
            Toasty.success(this.screen, "Kodi i Sakte!", Toast.LENGTH_SHORT, true).show();
        } else {
            Intent i2 = new Intent(this.screen, passw_loja.class);
            this.screen.startActivity(i2);
            Toasty.error(this.screen, "Kodi Gabim Ju Duhet Te Shkruani Kete Kod  7890  Ju Keni Shkuar Tek Sektori i Lojes Kthehuni Mbapa Per Te Provuar Kodin Serisht :)", Toast.LENGTH_LONG, true).show();
        }
    }
}
