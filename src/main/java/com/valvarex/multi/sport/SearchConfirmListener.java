package com.valvarex.multi.sport;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.config.AppConfig;

/**
 * Stores the typed text as the global search term and opens SearchSport, which reads it in
 * onCreate. An empty field starts nothing.
 */
class SearchConfirmListener implements DialogInterface.OnClickListener {

    final SearchDialogClickListener parent;
    final EditText input;

    SearchConfirmListener(SearchDialogClickListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (input.length() > 0) {
            AppConfig.searchTerm = input.getText().toString();
            Intent intent = new Intent(parent.activity, SearchSport.class);
            parent.activity.startActivity(intent);
        }
    }
}
