/*
 * Lifecycle observer whose callback ignores every event; LifecycleEffectFactory registers one per
 * invoke.
 */
package live.vync.features.video.screens;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

public final class NoOpLifecycleObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
