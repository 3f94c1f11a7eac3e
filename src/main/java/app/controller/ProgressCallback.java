/*
 * Callback that receives integer progress updates and a separate notice when the work finishes.
 */
package app.controller;

public interface ProgressCallback {
    void onProgress(int progress);

    void onFinished();
}
