/*
 * Handles a tap in the category grid of CategoryFragment. The tapped CategoryItem is stored as the
 * fragment's selectedCategory, and its id, name, ad flag and app fields are copied into static
 * AppConfig fields. CategoryItemActivityTibo is then started with a plain Intent that carries no
 * extras.
 */
package com.valvarex.multi.tiboiptv;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.config.AppConfig;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    GridItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fragment.categories directly, which is the list the grid adapter was
        // built on, so a tap at position 3 picks the fourth parsed category.
        fragment.selectedCategory = fragment.categories.get(i);
        AppConfig.categoryId = String.valueOf(fragment.selectedCategory.getCid());
        AppConfig.categoryName = fragment.selectedCategory.getCategoryName();
        AppConfig.categoryHasAds = fragment.selectedCategory.getCategoryHasAds();
        AppConfig.appActive = fragment.selectedCategory.getAppActive();
        AppConfig.appTitle = fragment.selectedCategory.getAppTitle();
        AppConfig.appMessage = fragment.selectedCategory.getAppMessage();
        AppConfig.appPackage = fragment.selectedCategory.getAppPackage();
        AppConfig.appLink = fragment.selectedCategory.getAppLink();
        // The ad countdown changes only when hasAds is "1"; otherwise it keeps the last value.
        // parseInt throws on a non-numeric timer.
        if (AppConfig.categoryHasAds.toLowerCase().equals("1")) {
            AppConfig.adCountdownMillis = Integer.parseInt(fragment.selectedCategory.getCategoryTimer());
        }
        fragment.startActivity(new Intent(fragment.getActivity(), CategoryItemActivityTibo.class));
    }
}
