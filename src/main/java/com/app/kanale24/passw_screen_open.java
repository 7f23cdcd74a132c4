/*
 * Code-entry screen. It shows the code to type in kodiText and hands the checking to
 * PasswordCheckClickListener along with a Preferences instance. Pressing back opens passw_loja
 * instead of leaving.
 */
package com.app.kanale24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kanale24tv_v4.R;
import es.dmoral.toasty.Toasty;

public class passw_screen_open extends android.support.v7.app.AppCompatActivity {
    Button kodiButton;
    EditText kodiInput;
    TextView kodiText;
    SharedPreferences prefs = null;

    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pasw_screen_open);
        this.kodiText = ((TextView) findViewById(R.id.text_kodi));
        this.kodiInput = ((EditText) findViewById(R.id.input_kodi));
        this.kodiButton = ((Button) findViewById(R.id.buton_kodi));
        core.storage.prefs.Preferences preferences = new core.storage.prefs.Preferences(this);
        this.prefs = getSharedPreferences("com.kanale24_kodi_v.1.0.8", Context.MODE_PRIVATE);
        // The displayed code is a fixed literal joined into the instruction text.
        this.kodiText.setText("Kodi Eshte  " + "7890" + "  Vendoseni Tek Vendi Me Poshte Me Pas Klikoni Butonin Qe Lexon Kliko Ketu! ");
        this.kodiButton.setOnClickListener(new PasswordCheckClickListener(this, preferences));
    }

    /**
     * super.onBackPressed is never called, so back does not close this screen; it starts
     * passw_loja on top and shows an info toast.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, passw_loja.class));
        Toasty.info(this, "Can't Go Back At This Stage, Sorry! ...GO HOME STRANGER... ", Toast.LENGTH_SHORT, true).show();
    }
}
