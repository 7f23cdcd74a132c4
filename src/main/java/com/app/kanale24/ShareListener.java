package com.app.kanale24;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Share button of the channel menu: shares the app as SingleChannelActivity's share item does,
 * then closes the menu.
 */
final class ShareListener implements View.OnClickListener {
    final Activity activity;
    final Dialog dialog;

    ShareListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Shiko Filma & Seriale & Live Tv Me Nje App Te Vetem\nStreamApp Permbledh Krejt Programet Shqiptare Per #ShqipTv Ne Nje Te Vetem\n\nSHkarko Tani: https://streamapp.example");
        shareIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(shareIntent, "Shperndaje Duke Perdorur..."));
        dialog.dismiss();
    }
}
