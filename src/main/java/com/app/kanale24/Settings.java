/*
 * Lets the user pick a list or grid layout and an external player for two settings stored under
 * "tibo_player" and "sport_player". Each choice is saved as a string in its own SharedPreferences
 * file. It also offers static checks that other screens can call before playback. onCreate loads
 * each saved value into its radio group and only then attaches a listener, which maps the checked
 * button's label to a stored value such as "listView", "mxplayer", "xmtv" or "albtv". Each check
 * method reads one of these files, and when the stored value names a player whose package
 * isPackageInstalled cannot find, it shows a styled dialog whose buttons are wired to callback
 * objects; any other value, including the empty default, shows nothing.
 */
package com.app.kanale24;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import core.storage.prefs.Preferences;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.kanale24tv_v4.R;

/**
 * Activity behind the settings screen, plus static helpers that need only a Context or Activity
 * and so can be called without this screen being open.
 */
public class Settings extends AppCompatActivity {

    /**
     * Radio buttons and groups are looked up once in onCreate; the listeners read the checked
     * button from the group passed to them, not from these fields.
     */
    private RadioButton designListViewButton;
    private RadioButton designGridViewButton;

    private RadioButton tiboMxButton;
    private RadioButton tiboXmtvButton;
    private RadioButton tiboAlbtvButton;

    private RadioButton sportMxButton;
    private RadioButton sportXmtvButton;
    private RadioButton sportAlbtvButton;

    private RadioGroup chosenDesignGroup;
    private RadioGroup tiboGroup;
    private RadioGroup sportGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Used only to read the "ndeshjemenu" flag that decides whether the sport player section
        // is shown.
        Preferences preferences = new Preferences(this);

        //////// Chose Design ///////////////
        final SharedPreferences.Editor editor = getSharedPreferences("design_choose",0).edit();
        // Mode 0 is Context.MODE_PRIVATE; the editor above and this reader open the same
        // "design_choose" file, and the editor is final so the anonymous listener can capture it.
        final SharedPreferences prefs  = getSharedPreferences("design_choose",0);
        chosenDesignGroup = (RadioGroup) findViewById(R.id.chosedesign_group);
        designListViewButton = (RadioButton) findViewById(R.id.design_listview);
        designGridViewButton = (RadioButton) findViewById(R.id.design_gridview);
        // The default "" matches neither value, so on first run neither design button is checked.
        if (prefs.getString("design_choose","").equals("listView")) {
            designListViewButton.setChecked(true);
        }
        if (prefs.getString("design_choose","").equals("gridView")) {
            designGridViewButton.setChecked(true);
        }


        // Attached after the saved state is restored, so the setChecked calls above do not trigger
        // a write that would simply store the same value again.
        chosenDesignGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // The group passes the id of the newly checked button, so looking it up in the
                // group gives the view whose label decides the stored value.
                RadioButton checkedRadioButton = (RadioButton)radioGroup.findViewById(i);
                boolean isCheked = checkedRadioButton.isChecked();

                // Only a checked button leads to a save; its label, not its view id, is what the
                // switch below matches.
                if (isCheked) {
                    String text = checkedRadioButton.getText().toString();
                    // Matching is on the visible label, so it is tied to the exact text in the
                    // layout: if a label changes or is translated, no case matches and the choice
                    // is silently not saved.
                    switch (text){
                        case "List View":
                            editor.putString("design_choose", "listView");
                            // apply() updates the in-memory values at once and writes to disk in
                            // the background, so later reads in the same process already see
                            // "listView".
                            editor.apply();
                            break;
                        case "Grid View":
                            editor.putString("design_choose", "gridView");
                            editor.apply();
                            break;
                    }
                }

            }
        });
        /////// End Chose Design ///////////////////

        ///////// Chose Tibo Player  ///////////////////
        final SharedPreferences.Editor editorTibo = getSharedPreferences("tibo_player",0).edit();
        // Same pattern as the design section, on the separate "tibo_player" file and key.
        final SharedPreferences prefsTibo  = getSharedPreferences("tibo_player",0);
        tiboGroup = (RadioGroup) findViewById(R.id.tibo_group);
        tiboAlbtvButton = (RadioButton) findViewById(R.id.tibo_player_albtv);
        tiboMxButton = (RadioButton) findViewById(R.id.tibo_player_mx);
        tiboXmtvButton = (RadioButton) findViewById(R.id.tibo_player_xmtv);

        // Three independent ifs, but the stored values are distinct, so at most one button is
        // checked; an unknown or empty value leaves all three unchecked.
        if (prefsTibo.getString("tibo_player","").equals("mxplayer")) {
            tiboMxButton.setChecked(true);
        }
        if (prefsTibo.getString("tibo_player","").equals("xmtv")) {
            tiboXmtvButton.setChecked(true);
        }
        if (prefsTibo.getString("tibo_player","").equals("albtv")) {
            tiboAlbtvButton.setChecked(true);
        }

        // Saves the tibo choice under the key "tibo_player", which checkTiboPlayer and
        // checkTiboPlayerRetry read back.
        tiboGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                RadioButton checkedRadioButton = (RadioButton)radioGroup.findViewById(i);
                boolean isCheked = checkedRadioButton.isChecked();

                if (isCheked) {
                    String text = checkedRadioButton.getText().toString();
                    switch (text){
                        case "Mx Player":
                            editorTibo.putString("tibo_player", "mxplayer");
                            editorTibo.apply();
                            break;
                        // The "Wuffy Player" label is stored as "xmtv"; the check methods test for
                        // "xmtv" before looking up the second player package.
                        case "Wuffy Player":
                            editorTibo.putString("tibo_player", "xmtv");
                            editorTibo.apply();
                            break;
                        // "albtv" is stored but no check method tests for it, so this choice never
                        // triggers an install dialog.
                        case "Albtv Player":
                            editorTibo.putString("tibo_player", "albtv");
                            editorTibo.apply();
                            break;
                    }
                }

            }
        });
        ///////// End Chose Tibo Player ///////////////////

        ///////// Choose Sport Player /////////////////////
        final SharedPreferences.Editor editorSport = getSharedPreferences("sport_player",0).edit();
        final SharedPreferences prefsSport  = getSharedPreferences("sport_player",0);
        sportGroup = (RadioGroup) findViewById(R.id.sport_group);
        sportAlbtvButton = (RadioButton) findViewById(R.id.sport_player_albtv);
        sportMxButton = (RadioButton) findViewById(R.id.sport_player_mx);
        sportXmtvButton = (RadioButton) findViewById(R.id.sport_player_xmtv);

        // Label shown together with the sport group when the flag below is set.
        final TextView textView = (TextView) findViewById(R.id.textView18);

        // Only "aktive" makes the sport section visible; any other value leaves the visibility set
        // by the layout.
        if (preferences.getString("ndeshjemenu").equals("aktive")) {
            sportGroup.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
        }

        // Restoring runs whether or not the sport group is visible, so a hidden group still holds
        // the saved choice.
        if (prefsSport.getString("sport_player","").equals("mxplayer")) {
            sportMxButton.setChecked(true);
        }
        if (prefsSport.getString("sport_player","").equals("xmtv")) {
            sportXmtvButton.setChecked(true);
        }
        if (prefsSport.getString("sport_player","").equals("albtv")) {
            sportAlbtvButton.setChecked(true);
        }

        // Same label-to-value mapping as the tibo group, written to "sport_player" for
        // checkSportPlayer.
        sportGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                RadioButton checkedRadioButton = (RadioButton)radioGroup.findViewById(i);
                boolean isCheked = checkedRadioButton.isChecked();

                if (isCheked) {
                    String text = checkedRadioButton.getText().toString();
                    switch (text){
                        case "Mx Player":
                            editorSport.putString("sport_player", "mxplayer");
                            editorSport.apply();
                            break;
                        case "Wuffy Player":
                            editorSport.putString("sport_player", "xmtv");
                            editorSport.apply();
                            break;
                        case "Albtv Player":
                            editorSport.putString("sport_player", "albtv");
                            editorSport.apply();
                            break;
                    }
                }

            }
        });
        ///////// End Sport Player ////////////////////////

    }

    /**
     * Builds and shows a styled dialog with the given title and message; the button wiring comes
     * from an ExitAppCallback built from the same context, so the caller only supplies the text.
     */
    public static void showMessageDialog(Context context, String title, String message) {
        new MaterialStyledDialog.Builder(context)
                .a(title)
                .b(message)
                .a(Style.HEADER_WITH_TITLE)
                .b(true)
                .a(true)
                .c(false)
                .c("Mbylle")
                .a(new ExitAppCallback(context))
                .a().show();
    }

    /**
     * Reads the saved sport player and, only if it is "mxplayer" or "xmtv" and isPackageInstalled
     * fails for that player's package, shows an install dialog; "albtv" or no saved value returns
     * without any UI.
     */
    public static void checkSportPlayer(final Activity act){
        SharedPreferences prefsSportPlayer= act.getSharedPreferences("sport_player",0);
        // The two branches are exclusive, so at most one dialog is shown per call.
        if (prefsSportPlayer.getString("sport_player","").equals("mxplayer")) {
            // The dialog appears only when the package is absent; when it is installed the method
            // returns without showing anything.
            if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Mx Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Mx Player :)\n\nMx Player PRO Nuk Suportohet")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(false)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallMxCallback(act))
                            .c(new NoOpButtonCallback())
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    // Only ActivityNotFoundException is caught, and it is just logged; building
                    // and showing the dialog is what sits inside the try.
                    anfe.printStackTrace();
                }
            }
        } else if (prefsSportPlayer.getString("sport_player","").equals("xmtv")) {
            // The "xmtv" value is checked against the second player package; its dialog passes
            // true where the first branch passes false to the same builder call.
            if (!isPackageInstalled("co.wuffy.player", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Wuffy Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Wuffy Player :)")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(true)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallWuffyCallback(act))
                            .c(new NoOpDialogCallback())
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as checkSportPlayer but on the "tibo_player" file; the local keeps the name
     * prefsSportPlayer although it reads tibo data.
     */
    public static void checkTiboPlayer(final Activity act){
        SharedPreferences prefsSportPlayer= act.getSharedPreferences("tibo_player",0);
        // Only the "mxplayer" and "xmtv" values lead to a package check, matching what the tibo
        // listener in onCreate can store.
        if (prefsSportPlayer.getString("tibo_player","").equals("mxplayer")) {
            if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Mx Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Mx Player :)\n\nMx Player PRO Nuk Suportohet")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(false)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallMxCallback(act))
                            .c(new NoOpDialogCallbackTwo())
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        } else if (prefsSportPlayer.getString("tibo_player","").equals("xmtv")) {
            if (!isPackageInstalled("co.wuffy.player", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Wuffy Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Wuffy Player :)")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(true)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallWuffyCallback(act))
                            .c(new NoOpDialogCallbackThree())
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads "albtvserver_player", a file this screen offers no radio group for, so its value must
     * be written elsewhere; the dialogs pass callbacks built from the activity.
     */
    public static void checkAlbtvServerPlayer(final Activity act){
        SharedPreferences prefsSportPlayer= act.getSharedPreferences("albtvserver_player",0);
        // The first branch tests "mxplayer" and, when its package is missing, wires
        // SettingsButtonCallback as second callback.
        if (prefsSportPlayer.getString("albtvserver_player","").equals("mxplayer")) {
            if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Mx Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Mx Player :)\n\nMx Player PRO Nuk Suportohet")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(false)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallMxCallback(act))
                            .c(new SettingsButtonCallback(act))
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        } else if (prefsSportPlayer.getString("albtvserver_player","").equals("xmtv")) {
            if (!isPackageInstalled("co.wuffy.player", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Wuffy Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Wuffy Player :)")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(true)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallWuffyCallback(act))
                            .c(new SettingsDialogCallback2(act))
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }
    }

    /**
     * Repeats the checkTiboPlayer lookup on "tibo_player" but wires different second callbacks,
     * SettingsOkCallback and DismissCallback, so callers choose behaviour by which method they
     * call.
     */
    public static void checkTiboPlayerRetry(final Activity act){
        SharedPreferences prefsSportPlayer= act.getSharedPreferences("tibo_player",0);
        // Same exclusive branches: one package check per call, and no dialog for "albtv" or an
        // empty value.
        if (prefsSportPlayer.getString("tibo_player","").equals("mxplayer")) {
            if (!isPackageInstalled("com.mxtech.videoplayer.ad", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Mx Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Mx Player :)\n\nMx Player PRO Nuk Suportohet")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(false)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallMxCallback(act))
                            .c(new SettingsOkCallback(act))
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        } else if (prefsSportPlayer.getString("tibo_player","").equals("xmtv")) {
            if (!isPackageInstalled("co.wuffy.player", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Wuffy Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Wuffy Player :)")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(true)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallWuffyCallback(act))
                            .c(new DismissCallback())
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads "elitehd_player" and tests only "xmtv", so any other stored value, "mxplayer"
     * included, shows nothing.
     */
    public static void checkEliteHdPlayer(final Activity act){
        SharedPreferences prefsSportPlayer= act.getSharedPreferences("elitehd_player",0);
        if (prefsSportPlayer.getString("elitehd_player","").equals("xmtv")) {
            // When the second player package is missing, the dialog wires OpenSettingsCallback2
            // built from the activity.
            if (!isPackageInstalled("co.wuffy.player", act)) {
                try {
                    new MaterialStyledDialog.Builder(act)
                            .a("Kujdes :)")
                            .b("Wuffy Player Nuk Eshte i Instaluar Ju Lutem Provoni Player Tjeter Ose Instaloni Wuffy Player :)")
                            .a(Style.HEADER_WITH_TITLE)
                            .b(true)
                            .a(true)
                            .c(false)
                            .c("Instalo Tani")
                            .e("Ndrysho Player")
                            .a(new InstallWuffyCallback(act))
                            .c(new OpenSettingsCallback2(act))
                            .a().show();
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports whether a package with this exact id is installed; flag 0 asks for no extra package
     * details.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown id, so reaching the next
            // line means the package exists.
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is the normal false result here, not an error, so nothing is
            // logged.
            return false;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                // Returning true marks the click as consumed after onBackPressed closes this
                // screen.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
