package com.valvarex.multi.sport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.config.AppConfig;

/**
 * Copies the tapped category into static AppConfig fields, then opens CategoryItemActivitySport,
 * so those fields must be set before startActivity.
 */
class CategoryClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedCategory = fragment.categories.get(position);
        AppConfig.sportPath = String.valueOf(fragment.selectedCategory.getCid());
        AppConfig.sportTitle = fragment.selectedCategory.getCategoryName();
        AppConfig.showPopup = fragment.selectedCategory.getCategoryHasAds();
        // The timer (the popup ad's countdown) is parsed only when hasAds is "1". Otherwise
        // adCountdownMillis keeps its previous value. A non-numeric timer throws
        // NumberFormatException.
        if (AppConfig.showPopup.toLowerCase().equals("1")) {
            AppConfig.adCountdownMillis = Integer.parseInt(fragment.selectedCategory.getCategoryTimer());
        }
        Intent intent = new Intent(fragment.getActivity(), CategoryItemActivitySport.class);
        fragment.startActivity(intent);
    }
}
