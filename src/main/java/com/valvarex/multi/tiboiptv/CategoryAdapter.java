package com.valvarex.multi.tiboiptv;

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
 * Adapter showing each category with its image and name
 */
public class CategoryAdapter extends ArrayAdapter<CategoryItem> {
    private Activity activity;
    private int layoutId;
    private List<CategoryItem> categories;
    /**
     * This field is overwritten on each bind and holds only the last row bound.
     */
    private CategoryItem currentCategory;
    public ImageLoader imageLoader;

    // define our constructor to access data as passed
    public CategoryAdapter(Activity activity, int layoutId, List<CategoryItem> categories) {
        super(activity, layoutId, categories);
        this.activity = activity;
        this.layoutId = layoutId;
        this.categories = categories;

        // create an instance of the imageLoader class and pass through this activity
        imageLoader = new ImageLoader(this.activity);
    }

    /**
     * Getview method to display data
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        // Recycled rows are reused, and the holder is attached only when a row is first inflated.
        if (convertView == null) {
            //inflate my layout
            LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout_* attributes of the layout's root.
            row = inflater.inflate(this.layoutId, null);

            holder = new ViewHolder();
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        //skip when there is no list or the position is outside it
        if (this.categories == null || position + 1 > this.categories.size()) {
            return row;
        }

        // get the list object and find our image view
        currentCategory = this.categories.get(position);
        // The views are looked up again on every bind, even when the holder is reused.
        holder.icon = (ImageView) row.findViewById(R.id.imageView1);
        holder.title = (TextView) row.findViewById(R.id.textView1);

        //set scale type
        holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // toString() throws if the image or the name is null.
        imageLoader.displayImage(currentCategory.getCategoryImage().toString(), holder.icon);
        holder.title.setText(currentCategory.getCategoryName().toString());

        return row;
    }

    // skeleton of our view
    public class ViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
