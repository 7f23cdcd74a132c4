package com.valvarex.multi.sport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import core.common.ImageLoader;
import core.data.model.item.CategoryItem;

import com.kanale24tv_v4.R;

import java.util.List;

/**
 * Shows each category's image and name in a row. categories is the list passed in, so changes made
 * by the fragment show here on the next redraw.
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {
    public ImageLoader imageLoader;
    private List<CategoryItem> categories;
    private Activity activity;
    private int layoutId;
    private CategoryItem currentCategory;
    public CategoryAdapter(Activity act, int layoutResId, List<CategoryItem> objects) {
        super(act, layoutResId, objects);
        activity = act;
        layoutId = layoutResId;
        categories = objects;
        imageLoader = new ImageLoader(activity);
    }

    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;

        // A row is inflated only when no recycled view is given. Its holder is kept as the tag for
        // reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutId, null);
            holder = new ViewHolder();
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // A position past the list's end returns the row unfilled, so a recycled row keeps its old
        // image and text.
        if (categories != null && categories.size() >= (position + 1)) {
            currentCategory = categories.get(position);
            holder.icon = (ImageView)row.findViewById(R.id.imageView1);
            holder.title = (TextView) row.findViewById(R.id.textView1);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.displayImage(currentCategory.getCategoryImage().toString(), holder.icon);
            holder.title.setText(currentCategory.getCategoryName().toString());
        }
        return row;
    }
}
