/*
 * Callbacks for frame ticks, blocking config processing and lifecycle transitions.
 */
package app.frame;

import animation.AnimConfig;

import org.json.JSONException;

public interface FrameListener {
    void onFrame(int frame);
    int process(AnimConfig config) throws InterruptedException, JSONException;
    void onPause();
    void onResume();
    void onDestroy();
    void onRelease();
}
