// Stands in for Play Core's main-thread executor.
package A1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class h_2 implements Executor {
    public static final h_2 a = new h_2();

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
