/*
 * Starts and stops an animation that runs on two worker threads: a renderer that draws frames, and
 * an idle-state object tied to the thread named anim_audio_thread. Starting goes through
 * dispatchFrame. It either posts start tasks to both workers' Handlers or, while playing is false,
 * parks a task in pending and calls b() on the view. release clears playing and asks each side to
 * stop: an active side gets flags that its running work reads, and an inactive side is torn down
 * directly. isRunning reports whether a draw is pending or the renderer is active.
 */
package animation;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.util.concurrent.t0_2;
import com.tencent.qgame.animplayer.AnimView;

import kotlin.Unit;

import app.frame.FrameLoop;
import live.vync.features.livestream.gift.GiftOverlayHolder;
import tasks.ExportTask;

public final class AnimPlayer {
    public AnimListenerProxy listenerProxy;
    public AnimRenderer renderer;
    public IdleState idle;
    public int fps;
    public int loopCount;
    public int frameIndex;
    public boolean ready;
    public boolean drawPending;

    public final AnimView view;

    public int state = 1;
    public boolean playing;

    public t0_2 pending;
    public final io.sentry.internal.debugmeta.c_2 debugMeta;
    public final FrameLoop frameLoop;
    public boolean idleDisabled;

    public AnimPlayer(AnimView view) {
        this.view = view;
        debugMeta = new io.sentry.internal.debugmeta.c_2(this);
        frameLoop = new FrameLoop(this);
    }

    public static void dispatchFrame(AnimPlayer animPlayer, GiftOverlayHolder holder) {
        // The lock is on the class, so starts from any player on any thread run one at a time.
        synchronized (AnimPlayer.class) {
            if (animPlayer.playing) {
                animPlayer.drawPending = false;
                AnimRenderer animRenderer = animPlayer.renderer;
                if (animRenderer != null) {
                    // The flags are reset before the task is posted, so a stop left over from an
                    // earlier release does not end the new run.
                    animRenderer.stopRequested = false;
                    animRenderer.drawRequested = false;
                    animRenderer.active = true;
                    Handler handler = animRenderer.worker.handler;
                    if (handler != null) {
                        handler.post(new t0_2(10, animRenderer, holder));
                    }
                }

                if (!animPlayer.idleDisabled) {
                    IdleState idleState = animPlayer.idle;
                    if (idleState != null) {
                        idleState.restartPending = false;
                        idleState.stopRequested = false;
                        AnimWorker worker = (AnimWorker) idleState.worker;
                        if (io.sentry.internal.a_2.j(worker, "anim_audio_thread")) {
                            // When the idle side was already running, restartPending is raised and
                            // another task is still posted.
                            if (idleState.running) {
                                idleState.restartPending = true;
                            }
                            idleState.running = true;
                            Handler handler = worker.handler;
                            if (handler != null) {
                                handler.post(new ExportTask(9, idleState, holder));
                            }
                        }
                    }
                }
            } else {
                // surface not ready yet: start once the view is prepared
                animPlayer.pending = new t0_2(8, animPlayer, holder);
                animPlayer.view.b();
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    public final boolean isRunning() {
        if (!drawPending) {
            FrameDecoder decoder = this.renderer;
            if (decoder != null ? !decoder.active : true) {
                return false;
            }
        }
        return true;
    }

    public final void release() {
        playing = false;
        drawPending = false;
        AnimRenderer animRenderer = this.renderer;
        if (animRenderer != null) {
            // An active renderer is only flagged here and stops from its own loop. An inactive one
            // gets an AnimTask with action 0, which tears down its surfaces and threads.
            if (animRenderer.active) {
                animRenderer.drawRequested = true;
                animRenderer.stopRequested = true;
            } else {
                Handler handler = animRenderer.worker.handler;
                if (handler != null) {
                    handler.post(new AnimTask(animRenderer, 0));
                }
            }
        }
        IdleState idleState = idle;
        if (idleState != null) {
            // A running idle side is only flagged to stop, and release returns at once. Its thread
            // is quit only when the side is not running and the player is ready.
            if (idleState.running) {
                idleState.stopRequested = true;
                idleState.restartPending = true;
                return;
            }
            AnimWorker worker = (AnimWorker) idleState.worker;
            if (((AnimPlayer) idleState.player).ready) {
                Handler handler = worker.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                HandlerThread thread = worker.thread;
                if (thread != null) {
                    thread.quitSafely();
                }
                worker.thread = null;
            }
        }
    }
}
