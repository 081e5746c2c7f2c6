/*
 * Runs one of many small deferred actions on a single target object, chosen by an integer task id
 * fixed at construction. run() casts target to the type that id expects and performs that branch's
 * action once: font metadata loading, releasing players, buffers or screenshot resources,
 * cancelling calls and futures, clearing queues and listeners, or continuing a list-item settle
 * animation. The two helper methods hold the lock-guarded steps for ids 6 and 20. Each instance
 * carries exactly one action, and its target must match the type its id expects.
 */
package app.task;

import callbacks.Callback2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import androidx.core.app.FrameMetricsAggregator;
import androidx.emoji2.emojipicker.EmojiView;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.android.material.listitem.ListItemLayout;

import fonts.FeedItemHolder;

import camera.output.Closeable2;
import camera.output.ChatMessageCards;

import io.livekit.android.room.track.video.ViewVisibility;
import io.sentry.ShutdownHookIntegration;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.k1_2;
import io.sentry.android.core.l0_2;
import io.sentry.android.core.l1_2;
import io.sentry.android.core.m1;
import io.sentry.ndk.NativeScope;
import io.sentry.q2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import okhttp3.Call;

import app.util.AppHelpers;
import app.common.util.CommonUtils;
import app.common.util.FrameMetricsTracker;
import app.tasks2.CredentialSignInContext;
import app.dispatch.CredentialIntentContext;
import camera.Camera2ControlState;
import camera.output.OutputSurfaceController;
import credentials.CredentialCallback;
import config.AppFlags;
import compat.Optional;
import emoji.FontLoader;
import emoji.InitListenerHolder;
import provider.FontResult;
import tracing.TraceHelper;
import typeface.TypefaceFactory;
import util.TraceUtils;
import loading.LoadCallback;
import errors.CredentialError;
import bridge.CallbackBridge;
import session.SessionTimeout;
import session.SessionController;
import jobs.PendingAction;
import layout.SettleState;
import drag.DragHelper;

public final class TaskRunner implements Runnable {

  /**
   * Its runtime type must match what the branch for taskId casts it to; a mismatch throws
   * ClassCastException when run() executes.
   */
  public final Object target;

  public TaskRunner(Object obj, int i) {
    this.taskId = i;
    this.target = obj;
  }
   /**
    * Pins id 15 so run() removes the stored observer from the process lifecycle.
    */
   public TaskRunner(io.sentry.android.core.e0_2 integration, io.sentry.android.core.d0_2 observer) {
    this.taskId = 15;
    this.target = observer;
  }
    /**
     * Pins id 11 so run() timestamps the stored monitor and resets its flag.
     */
    public TaskRunner(io.sentry.android.core.a_2 monitor, q2 options) {
    this.taskId = 11;
    this.target = monitor;
  }
   /**
    * The whole swap runs under the controller's lock. pendingOutput is cleared before onNewOutput
    * is called, so the same output is not delivered twice.
    */
   private final void clearPendingFont() {
    OutputSurfaceController outputSurfaceController = ((OutputSurfaceController) this.target);

    synchronized (outputSurfaceController.lock) {
      outputSurfaceController.latestOutput = null;
      Closeable2 closeable2 = outputSurfaceController.pendingOutput;
      if (closeable2 != null) {
        outputSurfaceController.pendingOutput = null;
        outputSurfaceController.onNewOutput(closeable2);
      }
    }
  }
    /**
     * isRecycled is checked outside and again inside the lock, so only one thread calls recycle. j
     * is closed whether or not recycling happened here.
     */
    private final void releaseResources() {
    io.sentry.android.replay.screenshot.i_2 screenshot = (io.sentry.android.replay.screenshot.i_2) this.target;
    if (!screenshot.g.isRecycled()) {
      synchronized (screenshot.g) {
        if (!screenshot.g.isRecycled()) {
          screenshot.g.recycle();
        }
        Unit unit = Unit.INSTANCE;
      }
    }
    screenshot.j.close();
  }
  @Override
  public void run() {
    switch (this.taskId) {
      case 0:
        ((EmojiView) this.target).sendAccessibilityEvent(128);
        return;
      case 1:
        ((androidx.navigation.internal.j_2) this.target).F();
        return;
      case 2:
        ((InitListenerHolder) this.target).listener.onInitialized();
        return;
      case 3:
        {
          final FontLoader fontLoader = (FontLoader) this.target;
          final Object lock = fontLoader.lock;
          synchronized (lock) {
            // With no callback registered there is nobody to report to, so the fetch is skipped.
            if (fontLoader.callback == null) {
              return;
            }
          }
          // Builds the emoji metadata from the fetched font and reports the result or the failure.
          try {
            FontResult fontResult = fontLoader.fetchFont();
            int isFrameInvalid = fontResult.resultCode;
            if (isFrameInvalid == 2) {
              final Object statusLock = fontLoader.lock;
              synchronized (statusLock) {
              }
            }
            // Any nonzero code, including 2, becomes an exception. The outer catch turns it into
            // reportError.
            if (isFrameInvalid != 0) {
              throw new RuntimeException("fetchFonts result is not OK. (" + isFrameInvalid + ")");
            }
            CommonUtils commonUtils;
            try {
              Method method = TraceHelper.traceMethod;
              // Three trace sections are nested here: this outer one, the typeface one and the
              // metadata one. Each catch ends its own section before rethrowing, so begin and end
              // calls stay balanced on every failure path.
              Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
              FeedItemHolder helper = fontLoader.helper;
              Context context = fontLoader.context;
              helper.getClass();
              FontResult[] fonts = new FontResult[]{fontResult};
              Optional impl = TypefaceFactory.impl;
              Trace.beginSection(TraceUtils.sectionName("TypefaceCompat.createFromFontInfo"));
              Typeface typeface;
              try {
                typeface = TypefaceFactory.impl.createTypeface(context, fonts, 0);
              } catch (Throwable typefaceError) {
                Trace.endSection();
                throw typefaceError;
              }
              Trace.endSection();
              MappedByteBuffer rWFile = AppHelpers.mapUriToByteBuffer(fontLoader.context, fontResult.source);
              // A missing buffer or typeface counts as a load failure and is reported like any
              // other error.
              if (rWFile == null || typeface == null) {
                throw new RuntimeException("Unable to open file.");
              }
              try {
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                commonUtils = new CommonUtils(typeface, AppFlags.parse(rWFile));
              } catch (Throwable repoError) {
                Method method2 = TraceHelper.traceMethod;
                Trace.endSection();
                throw repoError;
              }
              Trace.endSection();
            } catch (Throwable buildError) {
              Method method3 = TraceHelper.traceMethod;
              Trace.endSection();
              throw buildError;
            }
            Trace.endSection();
            // The callback is read under the lock in both the success path and the failure path,
            // so a callback cleared concurrently is not invoked. cleanUp follows either outcome.
            synchronized (fontLoader.lock) {
              LoadCallback loadCallback = fontLoader.callback;
              if (loadCallback != null) {
                loadCallback.onEvent(commonUtils);
              }
            }
            fontLoader.cleanUp();
          } catch (Throwable loadError) {
            synchronized (fontLoader.lock) {
              LoadCallback failureCallback = fontLoader.callback;
              if (failureCallback != null) {
                failureCallback.reportError(loadError);
              }
            }
            fontLoader.cleanUp();
          }
          return;
        }
      case 4:
        Camera2ControlState camera2ControlState = (Camera2ControlState) this.target;
        androidx.concurrent.futures.k_2 completer = camera2ControlState.pendingCompleter;
        if (completer != null) {
          // The completer is nulled after completing it, so a second run of this task does
          // nothing.
          completer.b(null);
          camera2ControlState.pendingCompleter = null;
          return;
        }
        return;
      case 5:
        CredentialCallback cb = ((CredentialSignInContext) this.target).getCallback();
        // Code 3 with this hint is sent to the caller's bridge; id 27 sends the same error for the
        // intent-based context.
        CredentialError error = new CredentialError(3, "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.");
        CallbackBridge credential = (CallbackBridge) cb;
        credential.onError(error);
        return;
      case 6:
        clearPendingFont();
        return;
      case 7:
        ((ChatMessageCards) this.target).update();
        return;
      case 8:
        ExoPlayer exoPlayer = (ExoPlayer) this.target;
        // A failure from release is captured into a Result rather than thrown, so it never escapes
        // run().
        try {
          Result.Companion companion = Result.Companion;
          exoPlayer.release();
          Result.constructor_impl(Unit.INSTANCE);
          return;
        } catch (Throwable releaseError) {
          Result.Companion companion2 = Result.Companion;
          Result.constructor_impl(ResultKt.createFailure(releaseError));
          return;
        }
      case 9:
        ViewVisibility.b((ViewVisibility) this.target);
        return;
      case 10:
        ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) this.target;
        shutdownHookIntegration.a.removeShutdownHook(shutdownHookIntegration.b);
        return;
      case 11:
        io.sentry.android.core.a_2 monitor = (io.sentry.android.core.a_2) this.target;
        // Records the current uptime and resets the atomic flag r to false.
        monitor.n = SystemClock.uptimeMillis();
        monitor.r.set(false);
        return;
      case 12:
        FrameMetricsTracker tracker = ((FrameMetricsAggregator) ((io.sentry.util.f_2) ((io.sentry.android.core.d_2) this.target).a).a()).a;
        ArrayList arrayList = (ArrayList) tracker.activities;
        // The loop walks from the end of the list, so removing the entry at size does not shift
        // entries not yet visited. Only entries whose Activity is still reachable are unregistered
        // and removed; cleared references stay in the list.
        int size = arrayList.size();
        while (true) {
          size--;
          if (size >= 0) {
            Reference reference = (WeakReference) arrayList.get(size);
            Activity activity = (Activity) reference.get();
            if (reference.get() != null) {
              activity.getWindow().removeOnFrameMetricsAvailableListener((androidx.core.app.g_2) tracker.listener);
              arrayList.remove(size);
            }
          } else {
            return;
          }
        }
      case 13:
        ((io.sentry.android.core.h_2) this.target).j(true);
        return;
      case 14:
        ((io.sentry.android.core.s_2) this.target).a(null, true);
        return;
      case 15:
        io.sentry.android.core.d0_2 observer = (io.sentry.android.core.d0_2) this.target;
        if (observer != null) {
          ProcessLifecycleOwner.r.f.removeObserver(observer);
        }
        return;
      case 16:
        l1_2 queue = ((m1) this.target).g;
        // Return every queued node to the pool.
        while (true) {
          k1_2 node = queue.b;
          if (node == null) {
            break;
          }
          queue.b = node.c;
          l0_2 pool = queue.a;
          node.c = (k1_2) pool.a;
          pool.a = node;
        }
        // Once the queue is empty, its remaining fields c, d and e are reset as well.
        queue.c = null;
        queue.d = 0;
        queue.e = 0;
        return;
      case 17:
        SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.target;
        systemEventsBreadcrumbsIntegration.l(systemEventsBreadcrumbsIntegration.c);
        return;
      case 18:
        ((io.sentry.android.ndk.b_2) this.target).b.getClass();
        NativeScope.nativeClearAttachments();
        return;
      case 19:
        io.sentry.android.replay.w_2 replay = (io.sentry.android.replay.w_2) this.target;
        // Runs only while flag a is false. The field is read reflectively, and its current
        // ArrayList is replaced with whatever the callback returns for it.
        if (!replay.a.get()) {
          Lazy lazy = io.sentry.android.replay.c0_2.a;
          Callback2 callback2 = new Callback2(replay, 7);
          try {
            Object obj = io.sentry.android.replay.c0_2.b.getValue();
            // A missing instance or field means nothing is patched; no error is raised.
            if (obj != null) {
              Field field = (Field) io.sentry.android.replay.c0_2.c.getValue();
              if (field != null) {
                Object obj2 = field.get(obj);
                obj2.getClass();
                field.set(obj, callback2.invoke((ArrayList) obj2));
                return;
              }
              return;
            }
            return;
          } catch (Throwable reflectionError) {
            Log.w("WindowManagerSpy", reflectionError);
            return;
          }
        }
        return;
      case 20:
        releaseResources();
        return;
      case 21:
        io.sentry.logger.c_2 logger = (io.sentry.logger.c_2) this.target;
        // Calls b on e with the configured shutdown timeout in milliseconds; id 22 does the same.
        logger.e.b(logger.b.getShutdownTimeoutMillis());
        return;
      case 22:
        io.sentry.logger.c_2 logger2 = (io.sentry.logger.c_2) this.target;
        logger2.e.b(logger2.b.getShutdownTimeoutMillis());
        return;
      case 23:
        ((PendingAction) this.target).perform();
        return;
      case 24:
        SessionTimeout sessionTimeout = (SessionTimeout) this.target;
        // The stop happens only while the controller's state is 4; in any other state the task
        // does nothing.
        if (sessionTimeout.controller.state == 4) {
          sessionTimeout.controller.stop(false);
          return;
        }
        return;
      case 25:
        CallbackBridge bridge = (CallbackBridge) this.target;
        // The retry happens only when the delegate's state is 9.
        if (((SessionController) bridge.delegate).state == 9) {
          ((SessionController) bridge.delegate).retry();
          return;
        }
        return;
      case 26:
        ((androidx.concurrent.futures.n_2) this.target).cancel(true);
        return;
      case 27:
        CredentialCallback cb2 = ((CredentialIntentContext) this.target).getCallback();
        CredentialError error2 = new CredentialError(3, "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.");
        CallbackBridge credential2 = (CallbackBridge) cb2;
        credential2.onError(error2);
        return;
      case 28:
        ((Call) this.target).cancel();
        return;
      // Every id not listed above lands here and expects a SettleState target.
      default:
        SettleState settleState = (SettleState) this.target;
        // posted is cleared first so this run can schedule the next frame.
        settleState.posted = false;
        ListItemLayout listItemLayout = settleState.layout;
        DragHelper dragHelper = listItemLayout.a;
        // When there is no drag helper or step() reports no further motion, the settle ends, and h
        // is applied with the targets only when w is 2.
        if (dragHelper == null || !dragHelper.step()) {
          if (listItemLayout.w == 2) {
            listItemLayout.h(settleState.targetX, settleState.targetY);
            return;
          }
          return;
        }
        int pendingX = settleState.targetX;
        int pendingY = settleState.targetY;
        settleState.targetX = pendingX;
        settleState.targetY = pendingY;
        // The task is reposted only if nothing re-posted it meanwhile, so at most one settle frame
        // is pending at a time.
        if (settleState.posted) {
          return;
        }
        listItemLayout.post(settleState.task);
        settleState.posted = true;
        return;
    }
  }

  /**
   * Selects the branch in run(). It is set once in the constructor, and values outside 0–28 go to
   * the default branch.
   */
  public final int taskId;
}
