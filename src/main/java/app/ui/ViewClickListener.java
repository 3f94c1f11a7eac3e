package app.ui;

import android.view.View;

import com.torvolin.LiveMic.MainActivity;

/**
 * Both index values do the same thing: pass the clicked view to the handler.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final ResultHandler target;

    public ViewClickListener(ResultHandler resultHandler, int i) {
        this.index = i;
        this.target = resultHandler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MainActivity activity = MainActivity.instance;
                this.target.invoke(view);
                return;
            default:
                MainActivity activity2 = MainActivity.instance;
                this.target.invoke(view);
                return;
        }
    }
}
