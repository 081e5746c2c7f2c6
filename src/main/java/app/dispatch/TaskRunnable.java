/*
 * Packs many unrelated deferred actions into one Runnable: a numeric kind picks the branch, and
 * target and argument carry its two inputs, cast to the types that branch expects. Kinds 4 to 7
 * form a chain: kind 4 runs a callable on the current thread, then posts a kind 5, 6 or 7 task to
 * that task's executor to report the result or the failure to a ResultCallback. Other kinds hand
 * payloads to receivers, bind QR camera use cases, create and register render surfaces, update
 * Giphy UI, and send or time out Galvato subscribe commands. A wrong pairing of kind and argument
 * types only fails, with ClassCastException, when run() executes.
 */
package app.dispatch;

import timber.log.Timber;
import reporting.ErrorReporter;
import theme.AppTheme;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.compose.runtime.State;
import androidx.fragment.app.m0_2;

import app.galvato.AlertDismissLambda;
import app.galvato.AppEntryPoint;
import app.galvato.GalvatoManager;
import app.galvato.GalvatoSubscription;
import app.core2.ActivityHolder;
import app.protocol.MarkdownIconContent;

import model.CardCounts;
import model.IdleState;

import handlers.ActivityRetainedComponent2;

import camera.output.CameraEvent;
import camera.output.CameraFlags;
import camera.output.ChatMessageCards;
import camera.output.ChatSearchViewModelCompanion;
import camera.output.ColorSemanticsHandler;
import camera.output.FeedState;
import camera.output.ResetZoomLambda;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GifView;
import com.giphy.sdk.ui.views.GiphySearchBar;
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView;
import com.google.protobuf.b0_2;



import java.io.InterruptedIOException;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import usecase.AutoTranslateCollector;
import usecase.ChatMessageEvents;
import usecase.ChatReportHandler;
import usecase.ChatUiState;

import kotlin.jvm.functions.Function1;

import frames.BinaryFrame;

import callbacks.ResultCallback;
import tasks.CallableTask;

import strictmode.BubbleGeometry;

import live.social.ActionRunnable;
import live.social.MainActivity;
import live.vync.core.media.beauty.RenderSlot;
import live.vync.features.livestream.gift.GiftPlayback;
import live.social.features.messaging.models.ConnectionState;
import live.vync.features.messaging.viewmodel.LoadMessagesCallback;
import live.social.features.messaging.websocket.ChannelSubscriptionHandler;
import live.social.features.messaging.websocket.VyncGalvatoClient;
import live.vync.features.qr.QrCameraPreview;
import live.vync.features.qr.QrFrameAnalyzer;

import livekit.org.webrtc.d1;
import livekit.org.webrtc.v0_2;

import okhttp3.Response;
import okhttp3.internal.ws.RealWebSocket;

import security.AtomicHelper;
import security.CameraState;

import render.AuthResult;

import app.chat.model.AIMessageActionsKt;

/**
 * Runs one of several small tasks, selected by {@code taskKind}, on whichever thread executes it.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values above 22 fall to the default branch, which treats target
     * as a GalvatoSubscription.
     */
    public final int taskKind;
    /**
     * The receiver-like object for the branch, such as a callback, manager, render state or view.
     * Its type depends entirely on taskKind.
     */
    public final Object target;
    /**
     * The second input for the branch, such as a payload, future, exception or channel name. Its
     * type also depends on taskKind.
     */
    public final Object argument;

    /**
     * Nothing is checked here. Mismatched kinds and objects only surface as cast errors inside
     * run().
     */
    public TaskRunnable(int taskKind, Object target, Object argument) {
        this.taskKind = taskKind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Builds a kind 22 transport-failure task. The exception becomes the argument that run() later
     * casts back to Exception.
     */
    public TaskRunnable(AlertDismissLambda target, Response argument, Exception override) {
        this.taskKind = 22;
        this.target = target;
        this.argument = override;
    }

    @Override
    public final void run() {
        int taskKind = this.taskKind;
        ResultCallback owner;

        // Branches run on whichever thread calls run(). The GL branches (13 and 15) check the
        // renderer's GL thread before touching textures.
        switch (taskKind) {
            case 0: {
                CredentialIntentContext owner2 = (CredentialIntentContext) target;
                AppTheme payload = (AppTheme) argument;
                ((receiver.AllBucketsFilter) owner2.getReceiver()).deliverTheme(payload);
                break;
            }
            case 1: {
                CredentialIntentContext owner3 = (CredentialIntentContext) target;
                IdleState payload2 = (IdleState) argument;
                ((receiver.AllBucketsFilter) owner3.getReceiver()).deliver(payload2);
                break;
            }
            case 2: {
                CredentialIntentContext owner4 = (CredentialIntentContext) target;
                CardCounts payload3 = (CardCounts) argument;
                ((receiver.AllBucketsFilter) owner4.getReceiver()).deliver(payload3);
                break;
            }
            // Logs the strict-mode violation and then rethrows it, so it propagates out of run()
            // on the executing thread.
            case 3: {
                String policy = (String) target;
                BubbleGeometry violation = (BubbleGeometry) argument;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(policy), violation);
                throw violation;
            }
            // Runs the callable synchronously. Only the continuation is sent back through the
            // executor, so the callback runs wherever that executor runs.
            case 4: {
                CallableTask task = (CallableTask) target;
                Executor executor = task.executor;
                ResultCallback callback = (ResultCallback) argument;
                try {
                    Object result = task.callable.call();
                    // An interrupt that arrives while call() runs is treated like a thrown
                    // InterruptedException, so the result is dropped and the callback is never
                    // invoked.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new InterruptedException();
                    }
                    executor.execute(new TaskRunnable(5, callback, result));
                } catch (ExecutionException e) {
                    Log.e(CallableTask.class.getName(), "Unable to perform async task, cancelling…", e);
                    owner = callback;
                    executor.execute(new TaskRunnable(6, owner, e));
                } catch (InterruptedIOException | InterruptedException ignored) {
                    // Interrupted: the result is dropped.
                } catch (Throwable e) {
                    owner = callback;
                    executor.execute(new TaskRunnable(7, owner, e));
                }
                return;
            }
            // Kinds 5 to 7 all use complete(error, value): success passes a null error, and
            // failure passes a null value.
            case 5: {
                ResultCallback callback2 = (ResultCallback) target;
                Object value = argument;
                callback2.complete(null, value);
                break;
            }
            case 6: {
                ResultCallback callback3 = (ResultCallback) target;
                ExecutionException error = (ExecutionException) argument;
                callback3.complete(error, null);
                break;
            }
            case 7: {
                ResultCallback callback4 = (ResultCallback) target;
                Throwable error2 = (Throwable) argument;
                callback4.complete(error2, null);
                break;
            }
            // Defers the work to the Handler's thread by posting a kind 1 ActionRunnable that
            // wraps the render slot.
            case 8: {
                Handler target2 = (Handler) target;
                RenderSlot taskSnapshot = (RenderSlot) argument;
                target2.post(new ActionRunnable(taskSnapshot, 1));
                break;
            }
            // The callback is read from the Compose State when run() executes, so the latest value
            // set before then is the one invoked with the gift's eventId.
            case 9: {
                GiftPlayback domain = (GiftPlayback) target;
                State argument2 = (State) argument;
                Function1 callback5 = (Function1) argument2.getValue();
                callback5.invoke(domain.eventId);
                break;
            }
            // If the preview is paused, nothing is bound and onCancel is not called.
            case 10: {
                QrCameraPreview preview = (QrCameraPreview) target;
                futures.AllBucketsFilter result = (futures.AllBucketsFilter) argument;
                if (preview.paused) {
                    break;
                }
                try {
                    // get() blocks until the provider future completes. A failure there is handled
                    // by the outer catch, which reports the error and cancels.
                    lifecycle.AIMessage processProvider = (lifecycle.AIMessage) result.get();
                    preview.camera = processProvider;
                    ColorSemanticsHandler cameraSelector = ColorSemanticsHandler.DEFAULT;
                    processProvider.getClass();
                    Trace.beginSection(nullStateFlow.ContextActivityResolver.sectionName("CX:hasCamera"));
                    boolean cameraAvailable;
                    // Selecting from the registered cameras throws IllegalArgumentException when
                    // none match DEFAULT. That is turned into a flag so the trace section still
                    // ends in finally before cancelling.
                    try {
                        CameraFlags cameraInfo = processProvider.info;
                        cameraInfo.getClass();
                        cameraSelector.select(cameraInfo.registry.getAll());
                        cameraAvailable = true;
                    } catch (IllegalArgumentException ignored) {
                        // No camera matches the selector.
                        cameraAvailable = false;
                    } finally {
                        Trace.endSection();
                    }
                    if (!cameraAvailable) {
                        preview.onCancel.invoke();
                        break;
                    }
                    // Two use cases are built, each attached to its own QrFrameAnalyzer: the first
                    // runs on the main executor, the second on the analysis executor. Each builder
                    // is validated before its use case is created.
                    sizing.AudioPlaybackState resolutionBuilder = new sizing.AudioPlaybackState(2);
                    ChatMessageEvents resolutionSelectorBuilder = new ChatMessageEvents(ChatReportHandler.from(resolutionBuilder.options));
                    AutoTranslateCollector.validate(resolutionSelectorBuilder);
                    ChatMessageCards imageAnalysis = new ChatMessageCards(resolutionSelectorBuilder);
                    imageAnalysis.strategy = ChatMessageCards.DEFAULT_STRATEGY;
                    imageAnalysis.attach(preview.mainExecutor, new QrFrameAnalyzer(preview));
                    FeedState preview2 = new FeedState(0);
                    preview2.options.put(ChatUiState.OPTION_KEY, 0);
                    ChatUiState analyzerBuilder = new ChatUiState(ChatReportHandler.from(preview2.options));
                    AutoTranslateCollector.validate(analyzerBuilder);
                    ChatSearchViewModelCompanion cameraControl = new ChatSearchViewModelCompanion(analyzerBuilder);
                    cameraControl.attach(preview.analysisExecutor, new QrFrameAnalyzer(preview));
                    // Earlier bindings are released first, so binding again does not stack use
                    // cases from a previous setup onto the lifecycle owner.
                    processProvider.unbindAll();
                    lifecycle.AllBucketsFilter useCaseGroup = processProvider.bind(preview.lifecycleOwner, ColorSemanticsHandler.DEFAULT, imageAnalysis, cameraControl);
                    // The binding is stored on the preview before resultScope sees it, so code
                    // reacting to the result can already read preview.cameraBinding.
                    preview.cameraBinding = useCaseGroup;
                    preview.resultScope.invoke(useCaseGroup);
                } catch (Exception e2) {
                    Timber.tag("QrCameraPreview");
                    ErrorReporter.onCameraFailure();
                    preview.onCancel.invoke();
                }
                break;
            }
            // The block runs whether or not the state's field is null. When the field is set, the
            // two calls on it happen before the block.
            case 11: {
                d1 state = (d1) target;
                Runnable block = (Runnable) argument;
                v0_2 vertices = state.w;
                if (vertices != null) {
                    vertices.f();
                    state.w.l();
                }
                block.run();
                break;
            }
            // Gets a surface from the sink, passing a kind 2 ActivityRetainedComponent2 as its
            // callback, and registers that surface with the renderer. The sink-to-surface entry in
            // outputSurfaces lets later code find the surface that belongs to each sink.
            case 12: {
                render.AudioAttachmentScopeUpdate state2 = (render.AudioAttachmentScopeUpdate) target;
                AuthResult sink = (AuthResult) argument;
                concurrency.AudioAttachmentScopeUpdate cameraSurface = state2.executor;
                Surface cameraSurface2 = sink.getSurface(cameraSurface, new ActivityRetainedComponent2(2, state2, sink));
                render.AIMessage eglContext = state2.renderer;
                eglContext.registerOutputSurface(cameraSurface2);
                state2.outputSurfaces.put(sink, cameraSurface2);
                break;
            }
            // inputCount is raised before the thread and state checks, so it counts every attempt,
            // including ones that fail those checks.
            case 13: {
                render.AudioAttachmentScopeUpdate state3 = (render.AudioAttachmentScopeUpdate) target;
                ResetZoomLambda config = (ResetZoomLambda) argument;
                state3.inputCount = state3.inputCount + 1;
                render.AIMessage eglContext2 = state3.renderer;
                // Both checks run before the SurfaceTexture is created, because the texture id is
                // only meaningful on an initialized renderer's GL thread.
                AIMessageActionsKt.checkThread(eglContext2.glThread, true);
                AIMessageActionsKt.checkState(eglContext2.initialized);
                int texResourceGlTextureId = eglContext2.inputTextureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(texResourceGlTextureId);
                Size size = config.resolution;
                // The buffer size follows the requested resolution. For example, a 1280×720
                // request gives 1280×720 buffers.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface resourceGlSurface = new Surface(surfaceTexture);
                concurrency.AudioAttachmentScopeUpdate cameraSurface3 = state3.executor;
                // The listener and the surface callback both run on the state's executor. The
                // surface callback receives the texture and surface that belong to this request.
                config.addListener(cameraSurface3, new app.core2.AllBucketsFilter(state3, config));
                config.provideSurface(resourceGlSurface, cameraSurface3, new render.AllBucketsFilter(state3, config, surfaceTexture, resourceGlSurface));
                // Frame-available events go to the state itself, delivered through glHandler.
                surfaceTexture.setOnFrameAvailableListener(state3, state3.glHandler);
                break;
            }
            // The consumer is read from the AtomicReference at run time, so whichever consumer is
            // stored when the task executes receives the event.
            case 14: {
                AuthResult sink2 = (AuthResult) target;
                AtomicReference consumer = (AtomicReference) argument;
                ((consumers.AudioPlaybackState) consumer.get()).accept(new CameraEvent(sink2));
                break;
            }
            case 15: {
                dualrender.CardCounts state4 = (dualrender.CardCounts) target;
                ResetZoomLambda config2 = (ResetZoomLambda) argument;
                state4.inputCount = state4.inputCount + 1;
                dualrender.AudioAttachmentScopeUpdate eglContext3 = state4.renderer;
                boolean isFrontFacingCamera = config2.frontFacing;
                Size size2 = config2.resolution;
                AIMessageActionsKt.checkThread(eglContext3.glThread, true);
                AIMessageActionsKt.checkState(eglContext3.initialized);
                // The camera direction picks the texture. For example, frontFacing true uses
                // frontTextureId and stores the result in frontTexture, while false uses
                // backTextureId and stores it in backTexture.
                int i = eglContext3.frontTextureId;
                int id = isFrontFacingCamera ? i : eglContext3.backTextureId;
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(id);
                surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                Surface resourceGlSurface2 = new Surface(surfaceTexture2);
                concurrency.AudioAttachmentScopeUpdate cameraSurface4 = state4.executor;
                config2.provideSurface(resourceGlSurface2, cameraSurface4, new dualrender.AIMessage(state4, surfaceTexture2, resourceGlSurface2));
                // Only the back texture gets a frame-available listener, so new back-camera frames
                // are what reach state4 through glHandler.
                if (isFrontFacingCamera) {
                    state4.frontTexture = surfaceTexture2;
                } else {
                    state4.backTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(state4, state4.glHandler);
                }
                break;
            }
            // Dual-renderer counterpart of kind 12: the sink's callback is a kind 3
            // ActivityRetainedComponent2, and the surface is also kept in outputSurfaces under its
            // sink.
            case 16: {
                dualrender.CardCounts state5 = (dualrender.CardCounts) target;
                AuthResult sink3 = (AuthResult) argument;
                concurrency.AudioAttachmentScopeUpdate cameraSurface5 = state5.executor;
                Surface cameraSurface6 = sink3.getSurface(cameraSurface5, new ActivityRetainedComponent2(3, state5, sink3));
                dualrender.AudioAttachmentScopeUpdate eglContext4 = state5.renderer;
                eglContext4.registerOutputSurface(cameraSurface6);
                state5.outputSurfaces.put(sink3, cameraSurface6);
                break;
            }
            case 17: {
                ActivityHolder restorable = (ActivityHolder) target;
                io.sentry.android.core.cache.a_2 snapshot = (io.sentry.android.core.cache.a_2) argument;
                ((m0_2) restorable.activity).K().bringToFront();
                // Calling getClass() throws NullPointerException if snapshot is null, so a null
                // snapshot stops the branch before the second activity call.
                snapshot.getClass();
                Set set = MainActivity.CONSTANT_SET;
                ((m0_2) restorable.activity).P();
                break;
            }
            case 18:
                GifView.f((GifView) target, (Media) argument);
                break;
            // Shows the image only while the search bar holds text. A missing search bar or input
            // counts as empty and leaves the view GONE (8) instead of VISIBLE (0).
            case 19: {
                ImageView imageView = (ImageView) target;
                GiphyDialogView dialog = (GiphyDialogView) argument;
                GiphySearchBar searchBar = dialog.getSearchBar$giphy_ui_2_5_1_release();
                CharSequence text = null;
                if (searchBar != null) {
                    EditText searchInput = searchBar.getSearchInput();
                    if (searchInput != null) {
                        text = searchInput.getText();
                    }
                }
                imageView.setVisibility(text == null || text.length() == 0 ? 8 : 0);
                break;
            }
            // Only acts while the manager is in state 3. The pending reply is removed before
            // disconnecting, so a late reply for this id finds no entry.
            case 20: {
                GalvatoManager manager = (GalvatoManager) target;
                app.protocol.AIMessage request = (app.protocol.AIMessage) argument;
                if (manager.state == 3) {
                    manager.pendingReplies.remove(Integer.valueOf(request.getId()));
                    manager.disconnect(3, "subscribe timeout", true);
                }
                break;
            }
            // Sends nothing unless the manager is in state 3. The subscribe command gets a fresh
            // id from nextCommandId().
            case 21: {
                GalvatoManager manager2 = (GalvatoManager) target;
                String channel = (String) argument;
                if (manager2.state == 3) {
                    b0_2 types = MarkdownIconContent.newBuilder();
                    types.c();
                    MarkdownIconContent.setChannel((MarkdownIconContent) types.b, channel);
                    MarkdownIconContent markdownIconContent = (MarkdownIconContent) types.a();
                    app.protocol.AudioAttachmentScopeUpdate aIMessageBuilder = app.protocol.AIMessage.newBuilder();
                    aIMessageBuilder.setId(manager2.nextCommandId());
                    aIMessageBuilder.c();
                    app.protocol.AIMessage.setSubscribe((app.protocol.AIMessage) aIMessageBuilder.b, markdownIconContent);
                    app.protocol.AIMessage aiMsg = (app.protocol.AIMessage) aIMessageBuilder.a();
                    CameraState replyFuture = new CameraState();
                    int requestId = aiMsg.getId();
                    // The reply future is registered under the request id before the frame is
                    // sent, so a fast reply can already be matched to it.
                    manager2.pendingReplies.put(requestId, replyFuture);
                    // The then-handler and the always-handler are both built from the manager and
                    // the same message. The always-handler is attached after timeout(5000), so it
                    // also covers the timed-out case.
                    CameraState future = replyFuture.then(new app.galvato.AllBucketsFilter(manager2, aiMsg));
                    manager2.options.getClass();
                    future.timeout(5000);
                    future.always(new app.galvato.AllBucketsFilter(manager2, aiMsg));
                    RealWebSocket ws = manager2.webSocket;
                    // The encoded bytes are copied before being wrapped in a BinaryFrame, so the
                    // frame holds its own array.
                    byte[] bytesValue = GalvatoManager.encode(aiMsg);
                    byte[] payload = Arrays.copyOf(bytesValue, bytesValue.length);
                    ws.m(2, new BinaryFrame(payload));
                }
                break;
            }
            // Transport failure: the client is marked FAILED, and a reconnect is scheduled unless
            // the client has been stopped, before the manager disconnects with code 1.
            case 22: {
                AlertDismissLambda transport = (AlertDismissLambda) target;
                Throwable error3 = (Exception) argument;
                ChannelSubscriptionHandler listener = transport.manager.listener;
                listener.getClass();
                Timber.tag("VyncGalvatoClient");
                error3.getMessage();
                ErrorReporter.onTransportFailure();
                VyncGalvatoClient ref = listener.client;
                ref.connectionState.setValue(ConnectionState.FAILED);
                if (!ref.stopped) {
                    ref.scheduleReconnect();
                }
                transport.manager.disconnect(1, "transport closed", true);
                // The state is read after disconnect(), so handleClosed runs only when
                // disconnecting has left the manager in state 2.
                int status = transport.manager.state;
                if (status == 2) {
                    GalvatoManager.handleClosed(transport.manager);
                }
                break;
            }
            // Registers a reply future under a random UUID, so every call gets a distinct key even
            // for the same callback. The then-handler and always-handler share that key and the
            // callback.
            default: {
                GalvatoSubscription sync = (GalvatoSubscription) target;
                LoadMessagesCallback terminatorManager = (LoadMessagesCallback) argument;
                CameraState replyFuture2 = new CameraState();
                String requestId2 = UUID.randomUUID().toString();
                sync.subscriptions.put(requestId2, replyFuture2);
                CameraState future2 = replyFuture2.then(new AppEntryPoint(sync, terminatorManager, requestId2));
                sync.manager.options.getClass();
                future2.timeout(5000);
                future2.always(new AppEntryPoint(sync, requestId2, terminatorManager));
                int state6 = sync.state;
                // When the subscription is already in state 3, the future is moved straight from
                // INITIAL to COMPLETED. The compare-and-set only changes a future that is still
                // INITIAL, and finish() is called afterwards.
                if (state6 == 3) {
                    AtomicHelper.compareAndSet(CameraState.UPDATER, replyFuture2, CameraState.INITIAL, CameraState.COMPLETED);
                    replyFuture2.finish();
                }
                break;
            }
        }
    }
}
