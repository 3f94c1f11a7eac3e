// Stands in for Material's snackbar content: a message and an action button, side by side.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SnackbarContentLayout extends LinearLayout {
    private final TextView message;
    private final Button action;

    public SnackbarContentLayout(Context context) {
        super(context);
        message = new TextView(context);
        action = new Button(context);
        action.setVisibility(View.GONE);
        addView(message);
        addView(action);
    }

    public TextView getMessageView() {
        return message;
    }

    public Button getActionView() {
        return action;
    }
}
