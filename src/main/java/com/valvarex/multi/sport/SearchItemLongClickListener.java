package com.valvarex.multi.sport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * A long press only records the selection and shows a message. Returning true consumes the press,
 * so no click follows.
 */
class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SearchSport activity;

    SearchItemLongClickListener(SearchSport searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedChannel = this.activity.channels.get(position);

        Toast.makeText(this.activity,"Nuk Ofrohet Asnje Sherbim Per Kete Server!", Toast.LENGTH_SHORT).show();

        return true;
    }
}
