/*
 * SoundPool load callback for GameSoundPlayer. Under the player's lock, a success records the
 * sample in loadedIds, and a failure marks its cue failed and removes it from the queue.
 */
package live.vync.features.cylara.game.motion;

import android.media.SoundPool;

import kotlin.Unit;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final GameSoundPlayer owner;

    public SoundLoadListener(GameSoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        GameSoundPlayer owner = this.owner;
        synchronized (owner.lock) {
            if (owner.released) {
                return;
            }
            // A non-zero status means the sample failed to load.
            if (status != 0) {
                SfxCue cue = (SfxCue) owner.soundsById.get(sampleId);
                if (cue != null) {
                    owner.failedCues.add(cue);
                }
                owner.playWhenLoaded.remove(sampleId);
                return;
            }
            owner.loadedIds.add(sampleId);
            // remove returns true only when play asked for this sample before it finished loading,
            // so it plays once here; later plays find it in loadedIds.
            if (owner.playWhenLoaded.remove(sampleId)) {
                owner.playLoadedSound(sampleId);
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
