// Stands in for Play Core's success listener: it hands a successful result to a callback on an executor.
package A1;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

import tasks.CompleteListener;
import tasks.PendingTask;

public final class j_2 implements CompleteListener {
    private final Executor executor;
    private final Function1<Object, ?> callback;

    public j_2(Executor executor, Function1<Object, ?> callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onComplete(PendingTask task) {
        if (task.isSuccessful()) {
            executor.execute(() -> callback.invoke(task.getResult()));
        }
    }
}
