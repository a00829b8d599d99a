/*
 * ImageLoader.newRequest() creates a request, load() gives it a model, and the apply methods merge
 * in extra RequestOptions. intoTarget then starts it and stores Glide's future in the target,
 * where FutureTarget.get() waits on it. The result type is fixed at construction and passed to
 * manager.as().
 */
package lib.imageloader.core;

import android.content.Context;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.Executor;

import lib.imageloader.core.target.FutureTarget;

/** A request for model as resultType, with Glide options; a File request downloads the original. */
public class FileRequest {
    /** What Glide uses for a download: the source data cached on disk, not decoded. */
    public static final RequestOptions DOWNLOAD_OPTIONS = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA).priority(Priority.LOW).skipMemoryCache(true);
    public final ImageLoader loader;
    public final RequestManager manager;
    public final Class<?> resultType;
    public final Context context;
    public Object model;
    /**
     * Becomes true once load() has been called, even when the model given is null.
     */
    public boolean modelSet;
    public RequestOptions options = new RequestOptions();

    public FileRequest(ImageLoader loader, RequestManager manager, Class<?> resultType, Context context) {
        this.loader = loader;
        this.manager = manager;
        this.resultType = resultType;
        this.context = context;
    }

    public FileRequest load(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public FileRequest apply(FileRequest other) {
        // RequestOptions.apply merges: options set in the other request win, and the rest stay as
        // they were.
        options = options.apply(other.options);
        return this;
    }

    public FileRequest apply(RequestOptions more) {
        options = options.apply(more);
        return this;
    }

    /** Starts the load into target; the options come from request, the work from Glide's own executors. */
    public void intoTarget(FutureTarget target, FutureTarget listener, FileRequest request, Executor executor) {
        // Returns at once; width and height give the size Glide loads for, and target.get() blocks
        // until the result is ready.
        target.future = manager.as(resultType).apply(request.options).load(model).submit(target.width, target.height);
    }
}
