/*
 * Click handler that opens a search prompt. This is an alert dialog holding a single text field.
 * Its positive button hands the field to SearchDialogClickListener, and its neutral button cancels
 * the dialog.
 */
package com.app.kanale24;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
    final CategoryItemActivity activity;

    SearchClickListener(CategoryItemActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert;
        // The Material light alert theme exists only from API 21, so older devices get the default
        // dialog theme.
        if(Build.VERSION.SDK_INT >= 21){
            alert = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alert = new AlertDialog.Builder(activity);
        }

        alert.setTitle( "Kerko Kanalin\n");
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("Prekni Ketu Per Te Kerkuar");
        input.setHintTextColor(Color.GRAY);
        input.setTextColor(Color.RED);
        input.requestFocus();
        alert.setView(input);

        alert.setPositiveButton("Kerko", new SearchDialogClickListener(this, input));

        alert.setNeutralButton("Mbylle", new CancelDialogClickListener(this));
        alert.show();
    }
}
