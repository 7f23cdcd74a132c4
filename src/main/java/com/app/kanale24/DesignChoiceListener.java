/*
 * Settings radio-group listener that stores the chosen list layout under the "design_choose"
 * preference, as "listView" or "gridView". It shows a toast and then a message dialog through
 * Settings.showMessageDialog. Any other checked id changes nothing.
 */
package com.app.kanale24;

import android.content.SharedPreferences;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.kanale24tv_v4.R;

class DesignChoiceListener implements RadioGroup.OnCheckedChangeListener {
    final Settings settings;
    final SharedPreferences.Editor editor;

    DesignChoiceListener(Settings settings, SharedPreferences.Editor editor) {
        this.settings = settings;
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.design_listview) {
            Toast.makeText(settings.getApplicationContext(), "ListView U Zgjodh",
                    Toast.LENGTH_SHORT).show();

            editor.putString("design_choose", "listView");
            // commit() writes the preference synchronously and returns only after it is stored,
            // unlike apply(), which writes in the background.
            editor.commit();
            Settings.showMessageDialog(settings, "KUJDES!",
                    "Dizenjo u Ndryshua! "
                            + "Por Per Tu Aktivizuar Duhet Te Mbyllet Dhe Te Hapet Programi Kliko Butonin Me Poshte :)");

        } else if (checkedId == R.id.design_gridview) {
            Toast.makeText(
                    settings.getApplicationContext(),
                    "GridView U Zgjodh",
                    Toast.LENGTH_SHORT).show();

            editor.putString("design_choose", "gridView");
            editor.commit();

            Settings.showMessageDialog(settings,
                    "KUJDES!",
                    "Dizenjo u Ndryshua! "
                            + "Por Per Tu Aktivizuar Duhet Te Mbyllet Dhe Te Hapet Programi Kliko Butonin Me Poshte :)");

        }
    }
};
