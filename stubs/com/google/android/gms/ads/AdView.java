// Stands in for the Mobile Ads SDK's banner view: it takes a request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public final class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(F0.e_2 request) {
        Log.i("Ads", "Banner ad requested");
    }
}
