/*
 * Opens the tapped channel in brweb, passing the description as the title extra and the channel
 * url as the url extra.
 */
package com.valvarex.multi.filma.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.kanale24.brweb;

class FragmentItemClickListener implements AdapterView.OnItemClickListener
{
  final FilmaListFragment fragment;

  FragmentItemClickListener(FilmaListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
      int position, long id)
  {
    fragment.selectedItem = fragment.items.get(position);

    // fragment.getActivity is non-null while the list is attached, which is when taps can arrive.
    Intent intent = new Intent(fragment.getActivity(), brweb.class);
    intent.putExtra("title",  fragment.selectedItem.getDescription());
    intent.putExtra("url", fragment.selectedItem.getUrl());
    fragment.startActivity(intent);
  }
}
