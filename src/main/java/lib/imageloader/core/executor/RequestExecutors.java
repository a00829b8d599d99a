/*
 * defaultExecutor runs each task at once on the calling thread, with no queue.
 */
package lib.imageloader.core.executor;

import java.util.concurrent.Executor;

public class RequestExecutors {
    public static final Executor defaultExecutor = Runnable::run;
}
