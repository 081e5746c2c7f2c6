/*
 * Plays short game sounds from raw resources through one lazily built SoundPool, and fires
 * vibration patterns. play resolves a cue to a sample id, loading it on first use and caching the
 * id both ways. It then plays the sample at once if SoundLoadListener has reported it loaded, or
 * queues it for the listener to play later. The released flag and every collection are shared with
 * that listener and touched under lock. release frees the pool once; vibrate is independent of the
 * sound state.
 */
package live.vync.features.cylara.game.motion;

import android.content.Context;
import android.media.SoundPool;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.components.molecules.DefaultValueSupplier;

public final class GameSoundPlayer {
    public static final GameSoundPlayerCompanion Companion = new GameSoundPlayerCompanion();
    /**
     * Set once by release and checked under lock by play and the load listener.
     */
    public boolean released;
    public final Context context;
    public final FeedbackEventHandler resourceResolver;
    public final Function0 vibratorProvider;
    public final DefaultValueSupplier cooldown;
    public final Lazy soundPool;
    /**
     * Maps each cue to its SoundPool sample id and is filled by load; soundsById is the reverse
     * map the listener uses to find a failed cue.
     */
    public final LinkedHashMap soundIds;
    // Cues whose resource is missing or failed to load; they are not retried.
    public final LinkedHashSet failedCues;
    /**
     * SoundLoadListener synchronizes on this same object.
     */
    public final Object lock;
    // Sample ids that SoundPool has finished loading.
    public final LinkedHashSet loadedIds;
    // Sample ids to play as soon as their load completes.
    public final LinkedHashSet playWhenLoaded;
    public final LinkedHashMap soundsById;

    public GameSoundPlayer(Context context) {
        FeedbackEventHandler resolver = new FeedbackEventHandler(context, 0);
        // The device vibrator, or null where there is none.
        Function0 provider = () -> context.getSystemService(Vibrator.class);
        DefaultValueSupplier supplier = new DefaultValueSupplier(18);
        this.context = context;
        resourceResolver = resolver;
        vibratorProvider = provider;
        cooldown = supplier;
        // Built on first use by the supplier (a game-audio SoundPool), with the load listener that
        // plays the queued samples.
        soundPool = LazyKt.lazy(() -> {
            SoundPool pool = (SoundPool) cooldown.invoke();
            pool.setOnLoadCompleteListener(new SoundLoadListener(this));
            return pool;
        });
        soundIds = new LinkedHashMap<>();
        failedCues = new LinkedHashSet<>();
        lock = new Object();
        loadedIds = new LinkedHashSet<>();
        playWhenLoaded = new LinkedHashSet<>();
        soundsById = new LinkedHashMap<>();
    }

    /**
     * The caller must hold lock, as play does. Marks the cue failed and returns null when no raw
     * resource matches, when SoundPool.load throws, or when it returns id 0. Loading is
     * asynchronous, so a returned id is not yet playable.
     */
    public final Integer load(SfxCue cue) {
        Integer resId = (Integer) resourceResolver.invoke(cue);
        Collection failed = this.failedCues;
        if (resId == null) {
            failed.add(cue);
            return null;
        }
        Integer soundId;
        try {
            soundId = ((SoundPool) this.soundPool.getValue()).load(context, resId.intValue(), 1);
        } catch (Throwable e) {
            soundId = null;
        }
        if (soundId != null && soundId.intValue() != 0) {
            soundIds.put(cue, soundId);
            soundsById.put(soundId, cue);
            return soundId;
        }
        failed.add(cue);
        return null;
    }

    public final void play(SfxCue cue) {
        synchronized (lock) {
            if (released || failedCues.contains(cue)) {
                return;
            }
            Integer cached = (Integer) soundIds.get(cue);
            int soundId;
            if (cached != null) {
                soundId = cached;
            } else {
                Integer loaded = load(cue);
                if (loaded == null) {
                    return;
                }
                soundId = loaded;
            }
            // A sample already reported loaded plays now. Otherwise its id is queued for the
            // listener, and because the queue is a set, several plays before the load completes
            // collapse into one.
            if (loadedIds.contains(soundId)) {
                playLoadedSound(soundId);
                Unit unit = Unit.INSTANCE;
                return;
            }
            playWhenLoaded.add(soundId);
        }
    }

    public final void vibrate(HapticType type) {
        Vibrator vibrator = (Vibrator) vibratorProvider.invoke();
        if (vibrator == null) {
            return;
        }
        // Ordinal 0 is 10 ms at amplitude 110, 1 is 8 ms at 60, 2 is 20 ms at 220, 4 is 15 ms at
        // 180, and 3 is a waveform; any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = type.ordinal();
        VibrationEffect effect;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        effect = VibrationEffect.createOneShot(15L, 180);
                    } else {
                        // From a zero delay: 40 ms at 200, 60 ms silent, 40 ms at 200; repeat
                        // index -1 plays it once.
                        effect = VibrationEffect.createWaveform(new long[]{0L, 40L, 60L, 40L},
                                new int[]{0, 200, 0, 200}, -1);
                    }
                } else {
                    effect = VibrationEffect.createOneShot(20L, 220);
                }
            } else {
                effect = VibrationEffect.createOneShot(8L, 60);
            }
        } else {
            effect = VibrationEffect.createOneShot(10L, 110);
        }
        try {
            vibrator.vibrate(effect);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Plays at full left and right volume, priority 0, no loop and normal rate; callers hold lock,
     * and any SoundPool error is ignored.
     */
    public final void playLoadedSound(int soundId) {
        try {
            ((SoundPool) this.soundPool.getValue()).play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
        } catch (Throwable ignored) {
        }
    }

    public final void release() {
        // Nothing to release if the pool was never created.
        if (!this.soundPool.isInitialized()) {
            return;
        }
        // The released flag turns repeat calls into no-ops. failedCues is kept, but since play
        // checks released first, every later play returns at once.
        synchronized (lock) {
            if (!released) {
                released = true;
                try {
                    ((SoundPool) this.soundPool.getValue()).release();
                } catch (Throwable ignored) {
                }
                soundIds.clear();
                loadedIds.clear();
                playWhenLoaded.clear();
                soundsById.clear();
                Unit unit = Unit.INSTANCE;
                return;
            }
        }
    }
}
