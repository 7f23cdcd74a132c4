/*
 * Callback for the piracy checker library. A passing check does nothing. A failing check logs
 * device identifiers, sends a custom Answers event and shows a styled dialog with contact and
 * close buttons. An error during the check sends a different event and shows a toast.
 */
package com.app.kanale24;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

import java.util.UUID;


class PiracyAlertCallback extends PiracyCheckerCallback {
    final MainActivity activity;

    PiracyAlertCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void allow() {
    }

    @Override
    public void dontAllow(PiracyCheckerError error, PirateApp app) {
        // ANDROID_ID is read only to be written to the error log; it is not part of the event sent
        // below.
        String androidId = android.provider.Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        Log.e("AndroidID", androidId);
        // A new random UUID is made on every failed check, so two reports from one device carry
        // different UUIDs; only the serial stays the same between them.
        String uniqueID = UUID.randomUUID().toString();
        Log.e("UUID", uniqueID);
        Log.i("TAG", "android.os.Build.SERIAL: " + Build.SERIAL);
        String serial = Build.SERIAL;
        // The event name is built by joining the labels with the values and no separator between
        // the UUID and the "Serial Number" label.
        Answers.getInstance().logCustom(new CustomEvent((("Hacked Info: UUID: " + uniqueID) + "Serial Number: ") + serial));
        // Builds the styled dialog with a header-with-title style, its title and message texts and
        // two button labels. ContactButtonCallback and CloseButtonCallback handle the buttons, and
        // both receive this callback.
        new MaterialStyledDialog.Builder(this.activity).a("Kanale24 Eshte Modifikuar!").b("Ju Nuk Mund Te Modifikoni Kanale24, Ky App Eshte Krijuar Nga Arben Kola Dhe Askush Ska Te Drejte Ta Modifikoje Kete App :)\n Per Te Shtuar Kete Funksion Ose Ndonje Opsion Tjeter Ne App-ne Tuaj Personal Si Dhe Nese Deshironi Programin Tuaj Personal Me Kontaktoni Ne Facebook Duke Prekur Butonin Me Poshte :)").a(Style.HEADER_WITH_TITLE).b(Boolean.valueOf(true)).a(Boolean.valueOf(true)).c(Boolean.valueOf(false)).c("Me Kontaktoni :)").d("Mbylle").a(new ContactButtonCallback(this)).b(new CloseButtonCallback(this)).a().show();
    }

    @Override
    public void onError(PiracyCheckerError error) {
        Answers.getInstance().logCustom(new CustomEvent("App Hack OnError "));
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, "ERROR KONTROLLI APP E MODIFIKUAR Shkarko App Origjinal Nga https://tvapp.example Ose Ne Playstore Me Emrin Kanale24 Tv", 0).show();
    }
}
