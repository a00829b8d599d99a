/*
 * Wraps a Glide RequestManager for one context: load(url) returns a Drawable request for the
 * caller to put into a view, and newRequest() makes a FileRequest on the same manager.
 */
package lib.imageloader.core;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.graphics.drawable.Drawable;

/** Image loading handed on to Glide: load(url).into(view) shows, newRequest() starts a file download. */
public class ImageLoader {
    public final Context context;
    public final RequestManager manager;

    public ImageLoader(Context context) {
        this.context = context;
        // When the context is an activity, Glide.with ties the loads to that activity's lifecycle.
        this.manager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public RequestBuilder<Drawable> load(String url) {
        return manager.load(url);
    }

    public FileRequest newRequest() {
        return new FileRequest(this, manager, Drawable.class, context);
    }
}
