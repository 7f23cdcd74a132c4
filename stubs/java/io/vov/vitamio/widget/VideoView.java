// Stand-in for the Vitamio player library's VideoView: no renderer is rebuilt; it hands on to
// android.widget.VideoView. Vitamio's listener types are adapted to Android's, and Vitamio's
// "headers" option (raw "Name:Value\r\n" lines) is turned into real request headers.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scaling mode of the picture; Android's VideoView keeps its own. */
    public void setVideoLayout(int layout, float aspectRatio) {
    }

    /** Network buffer size; Android's player chooses its own. */
    public void setBufferSize(int bufferSize) {
    }

    @Override
    public void setVideoURI(Uri uri, Map<String, String> options) {
        super.setVideoURI(uri, toHeaders(options));
    }

    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(listener == null ? null : new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                listener.onPrepared(new MediaPlayer());
            }
        });
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(new MediaPlayer());
            }
        });
    }

    public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null : new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onError(new MediaPlayer(), what, extra);
            }
        });
    }

    public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null : new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onInfo(new MediaPlayer(), what, extra);
            }
        });
    }

    /** Vitamio's options map: key "headers" holds the header lines; other options have no use here. */
    private static Map<String, String> toHeaders(Map<String, String> options) {
        if (options == null) {
            return null;
        }
        Map<String, String> headers = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : options.entrySet()) {
            if (!"headers".equals(entry.getKey())) {
                continue;
            }
            String value = entry.getValue() == null ? "" : entry.getValue();
            for (String line : value.split("\r\n|\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        }
        return headers;
    }
}
