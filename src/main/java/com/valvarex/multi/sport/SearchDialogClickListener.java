package com.valvarex.multi.sport;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Opens a dialog with a text field for a channel search. Confirming passes the field to
 * SearchConfirmListener.
 */
class SearchDialogClickListener implements View.OnClickListener {
    final CategoryItemActivitySport activity;

    SearchDialogClickListener(CategoryItemActivitySport activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder;

        // The Material alert theme exists only from Lollipop on. Older versions fall back to the
        // default builder theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(activity);
        }

        alertDialogBuilder.setTitle("Kerko Kanalin" + '\n');
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("Prekni Ketu Per Te Kerkuar");
        input.clearFocus();
        input.setHintTextColor(Color.GRAY);
        input.setTextColor(Color.RED);
        alertDialogBuilder.setView(input);

        alertDialogBuilder.setPositiveButton ("Kerko", new SearchConfirmListener(this, input));
        alertDialogBuilder.setNeutralButton("Mbylle", new SearchCancelListener(this));

        alertDialogBuilder.show();
    }
}
