/*
 * Opens the channel search prompt on click: an AlertDialog with one text field. Its Kerko button
 * goes to SearchDialogClickListener, which reads that field, and its Mbylle button goes to
 * CancelDialogClickListener.
 */
package com.valvarex.multi.tiboiptv;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class SearchClickListener implements View.OnClickListener {
    final CategoryItemActivityTibo activity;

    SearchClickListener(CategoryItemActivityTibo _context) {
        this.activity = _context;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder;
        // API 21 and up get the Material light alert theme; older versions use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this.activity);
        }
        builder.setTitle("Kerko Kanalin\n");
        EditText inputText = new EditText(this.activity);
        inputText.setInputType(InputType.TYPE_CLASS_TEXT);
        inputText.setHint("Prekni Ketu Per Te Kerkuar");
        inputText.clearFocus();
        inputText.setHintTextColor(Color.GRAY);
        inputText.setTextColor(Color.RED);
        // Each click builds a new dialog and field, so earlier text never carries over.
        builder.setView(inputText);
        builder.setPositiveButton("Kerko", new SearchDialogClickListener(this, inputText));
        builder.setNeutralButton("Mbylle", new CancelDialogClickListener(this));
        builder.show();
    }
}
