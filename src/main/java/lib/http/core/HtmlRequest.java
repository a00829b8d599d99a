/*
 * Headers are collected before execute(), and each execute() starts a new thread, so calling it
 * twice fetches twice. fetch() runs on that thread and deliver() on the main one, where exactly
 * one of body and error is non-null. The static running count lets ConnectionUtils tell whether
 * any request is still out.
 */
package lib.http.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches a page on a background thread and hands the body, or the exception, to deliver() on the
 * main thread. A "Charset" entry names the charset of the answer; every other entry is sent as a
 * request header. The app's page loaders extend this one.
 */
public abstract class HtmlRequest {

    public interface OnResponseListener {
        void onResponse(String response, Exception error);
    }

    /** The requests under way, from execute() until their answer is handed on. */
    public static final AtomicInteger running = new AtomicInteger();

    public final Context context;
    public final String url;
    /**
     * Insertion order is kept. A name added twice keeps its last value, while names that differ
     * only in case are both sent.
     */
    public final Map<String, String> headers = new LinkedHashMap<>();

    public HtmlRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        addHeader(name, value);
    }

    public void setParam(String name, String value) {
        addHeader(name, value);
    }

    public void put(String name, String value) {
        addHeader(name, value);
    }

    public void execute() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        // Counted on the calling thread before the work starts, so isLoading sees the request at
        // once.
        running.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                try {
                    body = fetch();
                } catch (Exception e) {
                    // Any exception, such as a bad URL, an HTTP error or an unknown charset,
                    // reaches deliver() as the error, with the body null.
                    error = e;
                }
                final String result = body;
                final Exception failure = error;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // Decremented just before deliver(), so code running inside deliver
                        // already sees this request as finished.
                        running.decrementAndGet();
                        deliver(result, failure);
                    }
                });
            }
        }).start();
    }

    public void load() {
        execute();
    }

    public void start() {
        execute();
    }

    /**
     * execute() calls this on the worker thread; spaces are replaced first because URI.create
     * throws IllegalArgumentException on them.
     */
    public String fetch() throws Exception {
        // Non-ASCII characters and spaces go out percent-encoded in UTF-8, as Android's HTTP stack sends them.
        HttpURLConnection connection = (HttpURLConnection) new URL(URI.create(url.replace(" ", "%20")).toASCIIString()).openConnection();
        String charset = "UTF-8";
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Matched ignoring case, so "charset" also works; the value must be a charset name
            // Java knows.
            if (header.getKey().equalsIgnoreCase("Charset")) {
                charset = header.getValue();
            } else {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // HttpURLConnection throws here for 4xx and 5xx answers, so an error page never becomes a
        // body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), charset);
        } finally {
            // Runs whether or not the read succeeds, so the connection is always released.
            connection.disconnect();
        }
    }

    protected abstract void deliver(String body, Exception error);
}
