// Stands in for Play Core's update component: built on the context, it then holds the update manager's factory in j.
package B0;

import android.content.Context;

public final class g_2 {
    public final Object j;

    public g_2(Context context) {
        j = context;
    }

    public g_2(g_2 module) {
        j = new Y1.c((Context) module.j);
    }
}
