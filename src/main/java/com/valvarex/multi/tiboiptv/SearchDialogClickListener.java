/*
 * Positive-button handler of the search prompt: a non-empty entry goes into the static
 * AppConfig.searchTerm and SearchTibo is started to run that search. An empty entry does nothing,
 * and the dialog closes either way.
 */
package com.valvarex.multi.tiboiptv;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.config.AppConfig;

class SearchDialogClickListener implements DialogInterface.OnClickListener {
    final EditText inputText;
    final SearchClickListener listener;

    SearchDialogClickListener(SearchClickListener _listener, EditText _inputText) {
        this.listener = _listener;
        this.inputText = _inputText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.inputText.length() > 0) {
            AppConfig.searchTerm = this.inputText.getText().toString();
            this.listener.activity.startActivity(new Intent(this.listener.activity, SearchTibo.class));
        }
    }
}
