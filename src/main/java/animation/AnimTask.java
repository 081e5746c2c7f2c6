/*
 * Runs one job on an AnimRenderer's worker thread, chosen by action: any nonzero value draws one
 * frame, and zero tears the renderer down. Drawing latches the newest frame from the
 * SurfaceTexture, draws the geometry, ticks the player's frame loop and then has the geometry's
 * SvgRenderer draw. Teardown tells every frame listener, frees the geometry and its EGL objects,
 * and resets the renderer. If the player is ready, it also empties and quits both worker threads.
 */
package animation;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import app.frame.FrameListener;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import svg.SvgRenderer;

public final class AnimTask implements Runnable {
    public final int action;
    public final AnimRenderer renderer;

    public AnimTask(AnimRenderer renderer, int n) {
        this.action = n;
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        int n = this.action;
        if (n != 0) {
            AnimRenderer animRenderer = this.renderer;
            try {
                SurfaceTexture surfaceTexture = animRenderer.surfaceTexture;
                if (surfaceTexture != null) {
                    // updateTexImage must run on the thread that owns the GL context. When the
                    // texture is null, nothing in this frame is drawn.
                    surfaceTexture.updateTexImage();
                    BubbleGeometry bubbleGeometry = animRenderer.geometry;
                    if (bubbleGeometry != null) {
                        bubbleGeometry.draw();
                    }
                    animRenderer.player.frameLoop.tick();
                    // The geometry field is read again after the tick instead of reusing the
                    // earlier reference, so a change made during the tick is seen.
                    BubbleGeometry currentGeometry = animRenderer.geometry;
                    if (currentGeometry != null) {
                        currentGeometry.renderer.drawFrame();
                    }
                }
            } catch (Throwable throwable) {
                // a failed frame is skipped
                throwable.toString();
            }
        } else {
            FrameDecoder decoder = this.renderer;
            AnimPlayer animPlayer = decoder.player;
            for (FrameListener frameListener : (List<FrameListener>) animPlayer.frameLoop.listeners) {
                frameListener.onDestroy();
            }
            BubbleGeometry bubbleGeometry = decoder.geometry;
            if (bubbleGeometry != null) {
                bubbleGeometry.release();
                SvgRenderer svgRenderer = bubbleGeometry.renderer;
                EGL10 egl = (EGL10) svgRenderer.egl;
                if (egl != null) {
                    EGLDisplay display = (EGLDisplay) svgRenderer.display;
                    EGLSurface noSurface = EGL10.EGL_NO_SURFACE;
                    // The context is unbound before the surface and context are destroyed, and the
                    // display is terminated last, so nothing is destroyed while it is still
                    // current.
                    egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT);
                    egl.eglDestroySurface((EGLDisplay) svgRenderer.display, (EGLSurface) svgRenderer.eglSurface);
                    egl.eglDestroyContext((EGLDisplay) svgRenderer.display, (EGLContext) svgRenderer.eglContext);
                    egl.eglTerminate((EGLDisplay) svgRenderer.display);
                    Surface surface = (Surface) svgRenderer.surface;
                    if (surface != null) {
                        surface.release();
                    }
                    svgRenderer.surface = null;
                }
            }
            decoder.geometry = null;
            decoder.resetState();
            AnimWorker audioWorker = decoder.audioWorker;
            AnimWorker worker = decoder.worker;
            // Handlers are emptied before their threads quit. The thread and handler fields are
            // then nulled, so the null checks elsewhere skip later posts. None of this runs when
            // the player is not ready.
            if (animPlayer.ready) {
                Handler workerHandler = worker.handler;
                if (workerHandler != null) {
                    workerHandler.removeCallbacksAndMessages(null);
                }
                Handler audioHandler = audioWorker.handler;
                if (audioHandler != null) {
                    audioHandler.removeCallbacksAndMessages(null);
                }
                HandlerThread workerThread = worker.thread;
                if (workerThread != null) {
                    workerThread.quitSafely();
                }
                worker.thread = null;
                HandlerThread audioThread = audioWorker.thread;
                if (audioThread != null) {
                    audioThread.quitSafely();
                }
                audioWorker.thread = null;
                worker.handler = null;
                audioWorker.handler = null;
            }
        }
    }
}
