/*
 * Positive-button handler for the search dialog. A non-empty query is stored in the static
 * AppConfig.searchQuery and the Search activity is started.
 */
package com.app.kanale24;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.config.AppConfig;

class SearchDialogClickListener implements DialogInterface.OnClickListener {
    final SearchClickListener owner;
    final EditText searchField;

    SearchDialogClickListener(SearchClickListener owner, EditText searchField) {
        this.owner= owner;
        this.searchField = searchField;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // An empty field starts nothing. The Intent carries no extras, so the query reaches Search
        // only through that static field.
        if (searchField.length() > 0) {

            AppConfig.searchQuery = searchField.getText().toString();
            Intent intent = new Intent(owner.activity, Search.class);

            owner.activity.startActivity(intent);
        }

    }
}
