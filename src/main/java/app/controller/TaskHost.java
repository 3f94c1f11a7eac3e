/*
 * Holds an ApiStore; DEFAULT is a shared instance built with a new store and the main looper.
 */
package app.controller;

import android.os.Looper;

public final class TaskHost {
    public final features.ApiStore store;
    public static final TaskHost DEFAULT = new TaskHost(new features.ApiStore(), Looper.getMainLooper());

    public TaskHost(features.ApiStore store, Looper looper) {
        this.store = store;

    }
}
