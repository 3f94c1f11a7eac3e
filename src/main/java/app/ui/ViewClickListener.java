/*
 * Forwards a view click to a ResultHandler by invoking it with the clicked view.
 */
package app.ui;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int index;
    public final ResultHandler target;

    public ViewClickListener(ResultHandler resultHandler, int i) {
        this.index = i;
        this.target = resultHandler;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so index does not change the behaviour.
        switch (this.index) {
            case 0:
                this.target.invoke(view);
                return;
            default:
                this.target.invoke(view);
                return;
        }
    }
}
