/*
 * Builds an about screen with AboutPage. Two custom elements carry a creator line with a link and
 * a fixed version line, followed by contact, store, website and social entries. Dark mode is
 * requested before the page is built, and the finished view becomes the whole content of the
 * activity.
 */
package com.app.kanale24;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;

import com.kanale24tv_v4.R;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutNewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark mode; if the current configuration is already night, nothing changes.
        setNightMode(1);


        // Set the Items available in About Section.
        Element versionElement = new Element();
        versionElement.setTitle("Krijuar Nga Emri Mbiemri ( developer.example )");
        // The value passed is the color resource id itself, not a resolved color value.
        versionElement.setIconTint(Integer.valueOf(R.color.about_item_icon_color));
        // Set before the page is built: the page reads each item's intent when it creates the item.
        Uri uri = Uri.parse("https://developer.example");
        versionElement.setIntent(new Intent(Intent.ACTION_VIEW, uri));

        final String desc = "Kanale24 Eshte Nje Program Ku Mund Te Shikoni Tv Kudo Dhe Kur Te Deshironi. Kanalet Qe Kemi Ne Program Jane Te Pales Se Trete(JO Te Transmetuara Nga Ne) Por Te Gjetura Online Dhe Kanale24 Sherben Si Nje Player Per Te Hapur Keto Kanale \n" +
                "-Problems With Copyright Please Contact In Our Email And We Will Give An Solution Do Not Report Us Again.";


        Element copyRightsElement = new Element();
        // The version shown is a fixed string and is not read from the package info.
        copyRightsElement.setTitle("Kanale24 Versioni: 1.0.8");


        // Holds the package name, which addPlayStore uses to link to this app's store entry.
        String MY_PREFS_NAME = getPackageName();

        View aboutPage = new AboutPage(this)
                .setDescription(desc)
                .isRTL(false)
                .setImage(io.vov.vitamio.R.drawable.ic_launcher)
                .addItem(copyRightsElement)
                .addItem(versionElement)
                .addEmail("info@tvapp.example", "Na Kontaktoni Per Gjithcka Me Email :)")
                .addPlayStore(MY_PREFS_NAME, "Na Vlersoni Ne PlayStore Me 5 Yje ;)")
                .addWebsite("https://tvapp.example", "Website Jone Official :)")
                .addFacebook("tvapp", "Na Beni Like/Follow Ne Facebook :)")
                .addInstagram("tvapp", "Na Beni Nje Follow Ne Instagram :)")
                .create();

        // The built page is the only content, so no XML layout is inflated for this screen.
        setContentView(aboutPage);

    }

    // 0 = light, 1 = dark, 3 = follow the system
    void setNightMode(int nightMode) {
        // Masking keeps only the night bits of uiMode, giving UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO
        // or an undefined value.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Each request applies only when the device isn't already in that state. Values other than
        // 0, 1 and 3, such as 2, match no branch and change nothing.
        if (nightMode == 0 && currentNightMode != Configuration.UI_MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (nightMode == 1 && currentNightMode != Configuration.UI_MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (nightMode == 3) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

}
