/*
 * Lazily creates the single ProximityAudioRouter stored in its static instance field, using
 * double-checked locking. The field is read once without a lock, then again inside this factory's
 * monitor before construction, so two threads racing through the same factory create only one
 * router. The context is used only on first creation, and later calls ignore it.
 */
package app.voice;

import android.content.Context;

public final class AudioPlayerFactory {
    public final ProximityAudioRouter getPlayer(Context context) {
        ProximityAudioRouter proximityAudioRouter = ProximityAudioRouter.instance;
        if (proximityAudioRouter == null) {
            synchronized (this) {
                proximityAudioRouter = ProximityAudioRouter.instance;
                if (proximityAudioRouter == null) {
                    proximityAudioRouter = new ProximityAudioRouter(context);
                    ProximityAudioRouter.instance = proximityAudioRouter;
                }
            }
        }
        return proximityAudioRouter;
    }
}
