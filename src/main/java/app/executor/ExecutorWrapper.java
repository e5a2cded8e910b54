/*
 * Adapts an ExecutorService to Executor: execute hands each command straight to the wrapped
 * service, and the scheduler is kept alongside it as a public field.
 */
package app.executor;

import R2.d_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
    public final ExecutorService service;
    public final d_2 scheduler;

    public ExecutorWrapper(ExecutorService service, d_2 scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public final void execute(Runnable command) {
        this.service.execute(command);
    }
}
