/*
 * Row-tap handler for the category list that stores the tapped channel in activity.selectedItem
 * and copies its id and description into static AppConfig fields.
 */
package com.valvarex.multi.filma.category;

import android.view.View;
import android.widget.AdapterView;

import app.config.AppConfig;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
  final CategoryItemActivityfilma activity;

  CategoryItemClickListener(CategoryItemActivityfilma activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position indexes items directly, which holds while the adapter shows items in list order.
    activity.selectedItem = activity.items.get(position);

    // The channel id is stored into AppConfig.selectedChannelId.
    AppConfig.selectedChannelId = activity.selectedItem.getId();
    AppConfig.selectedDescription = activity.selectedItem.getDescription();
  }
}
