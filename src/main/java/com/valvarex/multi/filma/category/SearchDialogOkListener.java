/*
 * Positive-button handler that passes the typed text to SearchFilma through the static
 * AppConfig.searchQuery and then starts it.
 */
package com.valvarex.multi.filma.category;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import app.config.AppConfig;

class SearchDialogOkListener implements DialogInterface.OnClickListener
{
  final SearchClickListener owner;
  final EditText input;

  SearchDialogOkListener(SearchClickListener owner, EditText input)
  {
    this.owner = owner;
    this.input = input;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Empty input starts nothing, though the dialog still closes because positive buttons dismiss
    // it.
    if (input.length() > 0)
    {
      AppConfig.searchQuery = input.getText().toString();
      Intent intent = new Intent(owner.activity, SearchFilma.class);
      owner.activity.startActivity(intent);
    }
  }
}
