/*
 * Row-tap handler for search results that sets activity.selectedItem and copies the tapped
 * channel's id and description into static AppConfig fields.
 */
package com.valvarex.multi.filma.category;

import android.view.View;
import android.widget.AdapterView;

import app.config.AppConfig;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
  final SearchFilma activity;

  SearchItemClickListener(SearchFilma activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    activity.selectedItem = activity.items.get(position);

    // The channel id goes into AppConfig.selectedChannelId.
    AppConfig.selectedChannelId = activity.selectedItem.getId();
    // Nothing is opened here; other code must read these AppConfig values.
    AppConfig.selectedDescription = activity.selectedItem.getDescription();
  }
}
