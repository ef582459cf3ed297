/*
 * Receives the clamped position and the duration each time ProgressUpdater runs.
 */
package app.ui.video;

public interface ProgressListener {
    void onProgress(int pos, int dur);
}
