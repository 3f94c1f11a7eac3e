// Stands in for Material's Snackbar: a message with an action, shown at the end of the given parent until its action is clicked.
package U1;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class j_2 {
    private final ViewGroup parent;
    private final SnackbarContentLayout content;
    public final FrameLayout i;

    private j_2(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        content = new SnackbarContentLayout(parent.getContext());
        content.getMessageView().setText(text);
        i = new FrameLayout(parent.getContext());
        i.addView(content);
    }

    public static j_2 f(ViewGroup parent, CharSequence text) {
        return new j_2(parent, text);
    }

    public j_2 g(CharSequence text, View.OnClickListener listener) {
        Button action = content.getActionView();
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(view -> {
            listener.onClick(view);
            parent.removeView(i);
        });
        return this;
    }

    public void h() {
        parent.addView(i);
    }
}
