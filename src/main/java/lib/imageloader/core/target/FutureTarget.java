/*
 * Holds the size a file request loads for; FileRequest.intoTarget sets future, so calling get()
 * before that throws NullPointerException.
 */
package lib.imageloader.core.target;

import java.util.concurrent.ExecutionException;

/** The result of a file request, waited for with get() off the main thread. */
public class FutureTarget {
    public final int width;
    public final int height;
    public java.util.concurrent.Future<?> future;

    public FutureTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
