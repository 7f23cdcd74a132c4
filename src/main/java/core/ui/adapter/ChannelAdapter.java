/*
 * Adapts a list of Channel to rows inflated from the layout id passed in, reusing recycled rows.
 * Each row's textView1 gets the title and its imageView1 gets the thumbnail through one
 * ImageLoader per adapter. The loader's view tagging keeps a recycled row from showing an older
 * channel's picture.
 */
package core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.kanale24tv_v4.R;

import java.util.List;

import core.common.ImageLoader;
import core.data.model.channel.Channel;

/**
 * Shows each channel of a list with its image and title, in the row layout the screen gives.
 */
public class ChannelAdapter extends ArrayAdapter<Channel> {

    private final int layoutId;
    private final ImageLoader imageLoader;

    public ChannelAdapter(Context context, int layoutId, List<Channel> channels) {
        super(context, layoutId, channels);
        this.layoutId = layoutId;
        // The constructor ignores the context; the shared cache and threads are static.
        imageLoader = new ImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // attachToRoot is false because the list view adds the returned row itself.
            row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Channel channel = getItem(position);
        ((TextView) row.findViewById(R.id.textView1)).setText(channel.getTitle());
        // An empty thumbnail leaves the image cleared, since displayImage returns after setting no
        // drawable.
        imageLoader.displayImage(channel.getThumbnail(), (ImageView) row.findViewById(R.id.imageView1));
        return row;
    }
}
