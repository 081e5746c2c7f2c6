/*
 * Relays MediaRecorder info events to a VoiceRecorder. Only code 800, the recorder's
 * maximum-duration event, sets maxDurationReached and runs the optional onMaxDurationReached
 * callback, and all other codes are ignored.
 */
package app.voice;

import android.media.MediaRecorder;

import kotlin.jvm.functions.Function0;

public final class MaxDurationListener implements MediaRecorder.OnInfoListener {
    public final VoiceRecorder recorder;

    public MaxDurationListener(VoiceRecorder voiceRecorder) {
        this.recorder = voiceRecorder;
    }

    @Override // android.media.MediaRecorder.OnInfoListener
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == 800) {
            VoiceRecorder voiceRecorder = this.recorder;
            // stop reads this flag and treats a failing MediaRecorder.stop as a good recording
            // once the cap was hit.
            voiceRecorder.maxDurationReached = true;
            Function0 function0 = voiceRecorder.onMaxDurationReached;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }
}
