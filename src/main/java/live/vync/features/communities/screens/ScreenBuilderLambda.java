/*
 * Packs four unrelated callback bodies into one Function1, and variant picks which runs. Variant 0
 * fills a lazy list with search sections, 1 adds a PermissionResumeObserver to a lifecycle, 2
 * starts a QR camera preview, and any other value fills the wallet's lazy grid. Eight untyped
 * slots hold the captured values, and each constructor lays them out in its own order. invoke
 * reads them back with casts in exactly that order, so a slot's name does not match its position
 * in the constructor (search's onHeaderAction sits in sixth). Variants 1 and 2 ignore the argument
 * and return a disposal object, while 0 and the wallet branch treat the argument as a lazy scope
 * and return Unit.
 */
package live.vync.features.communities.screens;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.text.o1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.concurrent.futures.n_2;
import androidx.lifecycle.LifecycleOwner;

import java.text.NumberFormat;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import activity.PermissionLauncher;
import callbacks.ContextLambda;
import camera.CameraProviderHolder;
import cameracore.CameraCore;
import cameracore.CameraExecutors;
import camerainit.CameraInitResolver;
import concurrency.FutureAdapters;
import app.dispatch.TaskRunnable;
import effects.DisposeAction;
import executors.TaskExecutor;
import futures.ChainedFuture;
import futures.FutureTransforms;
import live.vync.core.media.IndexedFunctionAdapter;
import live.vync.features.cylara.watch.WatchDisposableEffect;
import live.vync.features.chat.components.ListItemAccessor;
import live.vync.features.communities.components.CommunityListLambda;
import live.vync.features.home.components.mediapicker.PermissionResumeObserver;
import live.vync.features.messaging.components.organisms.IndexedLambda;
import live.vync.features.profile.screens.StateSetterLambda;
import live.vync.features.qr.QrCameraPreview;
import live.vync.features.search.screens.ItemContentTypeProvider;
import live.vync.features.video.components.ComposableSwitchLambda;
import live.vync.features.video.components.ValueMapperLambda;
import live.vync.features.wallet.AgeGateStatus;
import live.vync.features.wallet.ConversionGridItemContent;
import live.vync.features.wallet.ConvertStatusMappings;
import live.vync.features.wallet.ItemContentDispatcher;
import live.vync.features.wallet.ScopedContentDispatcher;
import live.vync.features.wallet.WalletBanner;
import live.vync.features.wallet.WalletScreenComposables;
import live.vync.features.wallet.WalletUiState;
import live.vync.features.wallet.WalletViewModel;
import model.SearchTab;

/** Lambda bodies for several screens, selected by {@code variant}. */
public final class ScreenBuilderLambda implements Function1 {
    /**
     * The search and QR constructors fix this to 0 and 2. The general constructor passes any value
     * through, and anything other than 0, 1 or 2 reaches the wallet branch.
     */
    public final int variant;
    /**
     * Changing what a constructor stores in a slot requires changing the cast in the matching case
     * of invoke, or the cast fails at run time.
     */
    public final Object first;
    public final Object second;
    public final Object sixth;
    public final Object third;
    public final Object seventh;
    public final Object fourth;
    public final Object fifth;
    public final Object eighth;

    /**
     * Users and posts go to second and third, the two header lists to fourth and fifth, and the
     * three callbacks to sixth, seventh and eighth.
     */
    public ScreenBuilderLambda(SearchTab tab, List users, List posts, List peopleHeaderItems,
            Function1 onHeaderAction, Function1 onUserAction, List postsHeaderItems, Function1 onPostAction) {
        variant = 0;
        this.first = tab;
        this.second = users;
        third = posts;
        this.fourth = peopleHeaderItems;
        this.sixth = onHeaderAction;
        seventh = onUserAction;
        fifth = postsHeaderItems;
        this.eighth = onPostAction;
    }

    /**
     * Positions map one-to-one onto slots. Only fifth and seventh are typed as MutableState, which
     * both variant 1 and the wallet branch read back as state.
     */
    public ScreenBuilderLambda(Object first, Object second, Object third, Object fourth, MutableState fifthState,
            Object sixth, MutableState seventhState, Object eighth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        fifth = fifthState;
        this.sixth = sixth;
        seventh = seventhState;
        this.eighth = eighth;
    }

    /**
     * The layout is out of argument order: onResult goes to sixth, onDismiss to third,
     * scannerError to fourth and cameraState to fifth.
     */
    public ScreenBuilderLambda(SurfaceView surfaceView, LifecycleOwner lifecycleOwner, Function1 onResult,
            Function0 onDismiss, Function1 onPreviewCreated, MutableState scannerError, MutableState cameraState,
            Function2 onDispose) {
        variant = 2;
        this.first = surfaceView;
        this.second = lifecycleOwner;
        this.sixth = onResult;
        third = onDismiss;
        seventh = onPreviewCreated;
        this.fourth = scannerError;
        fifth = cameraState;
        this.eighth = onDispose;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (variant) {
            case 0:
                {
                    SearchTab tab = (SearchTab) first;
                    List users = (List) second;
                    List posts = (List) third;
                    List peopleHeaderItems = (List) fourth;
                    Function1 onHeaderAction = (Function1) sixth;
                    Function1 onUserAction = (Function1) seventh;
                    List postsHeaderItems = (List) fifth;
                    Function1 onPostAction = (Function1) eighth;
                    LazyListScope scope = (LazyListScope) argument;
                    // The people section is skipped on the POSTS tab and when there are no users.
                    // With tab PEOPLE, 3 users and 5 posts, this block emits a header and 3 rows,
                    // and the posts block below is skipped.
                    if (tab != SearchTab.POSTS && !users.isEmpty()) {
                        // The header uses a fixed key. The posts header uses a different one
                        // because keys must be unique within one lazy list.
                        LazyListScope.item$default(scope, "people-header", null,
                                ComposableLambdaKt.composableLambdaInstance(1697937757, true,
                                new CommunityListItemContent(tab, peopleHeaderItems, users, onHeaderAction, 0)),
                                2, null);
                        CommunityListLambda keyLambda = new CommunityListLambda(25);
                        // The count is users.size(). Keys come from keyLambda over the users list,
                        // and content types come from ListItemAccessor, so rows keep their
                        // identity when the list changes.
                        scope.items(users.size(), new IndexedFunctionAdapter(17, keyLambda, users),
                                new ListItemAccessor(users, 15),
                                (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                                new UserItemListContent(users, onUserAction)));
                    }
                    // This mirrors the people check: posts are skipped on the PEOPLE tab and when
                    // the list is empty.
                    if (tab != SearchTab.PEOPLE && !posts.isEmpty()) {
                        LazyListScope.item$default(scope, "posts-header", null,
                                ComposableLambdaKt.composableLambdaInstance(1040880646, true,
                                new CommunityListItemContent(tab, postsHeaderItems, posts, onHeaderAction, 1)),
                                2, null);
                        CommunityListLambda keyLambda = new CommunityListLambda(26);
                        scope.items(posts.size(), new IndexedFunctionAdapter(18, keyLambda, posts),
                                new ListItemAccessor(posts, 16),
                                (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true,
                                new FeedItemContent(posts, onPostAction)));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                    String[] permissions = (String[]) second;
                    PermissionLauncher launcher = (PermissionLauncher) third;
                    Context context = (Context) fourth;
                    MutableState firstState = (MutableState) fifth;
                    MutableState secondState = (MutableState) sixth;
                    MutableState thirdState = (MutableState) seventh;
                    MutableState fourthState = (MutableState) eighth;
                    PermissionResumeObserver observer = new PermissionResumeObserver(permissions, launcher, context,
                            firstState, secondState, thirdState, fourthState);
                    // A newly added Lifecycle observer is brought up to the owner's current state,
                    // so it receives events at once if the owner is already started or resumed.
                    lifecycleOwner.getLifecycle().addObserver(observer);
                    // The returned DisposeAction holds the same owner and observer as this
                    // registration.
                    return new DisposeAction(10, lifecycleOwner, observer);
                }
            case 2:
                {
                    SurfaceView surfaceView = (SurfaceView) first;
                    LifecycleOwner lifecycleOwner = (LifecycleOwner) second;
                    Function1 onResult = (Function1) sixth;
                    Function0 onDismiss = (Function0) third;
                    Function1 onPreviewCreated = (Function1) seventh;
                    MutableState scannerError = (MutableState) fourth;
                    MutableState cameraState = (MutableState) fifth;
                    Function2 onDispose = (Function2) eighth;
                    // Scanner errors and camera state reach the preview only through setter
                    // lambdas wrapping the two MutableState values.
                    QrCameraPreview preview = new QrCameraPreview(surfaceView, lifecycleOwner,
                            new StateSetterLambda(scannerError, 19), onResult, onDismiss,
                            new StateSetterLambda(cameraState, 20));
                    // The surface callback is attached before the camera provider is requested, so
                    // surface events reach the preview from the start.
                    surfaceView.getHolder().addCallback(preview.surfaceCallback);
                    Context context = preview.context;
                    Objects.requireNonNull(context);
                    CameraProviderHolder holder = CameraProviderHolder.instance;
                    n_2 providerFuture;
                    // The provider future is created once and shared.
                    synchronized (holder.lock) {
                        providerFuture = holder.future;
                        if (providerFuture == null) {
                            // A CameraCore is built only by the first caller, from that caller's
                            // preview context. Later previews reuse the stored future, even after
                            // it has completed.
                            CameraCore core = new CameraCore(context);
                            providerFuture = FutureAdapters.toFuture(new CameraInitResolver(holder, core));
                            holder.future = providerFuture;
                        }
                    }
                    ContextLambda providerMapper = new ContextLambda(context, 1);
                    io.sentry.android.core.internal.gestures.d_2 wrappedMapper = new io.sentry.android.core.internal.gestures.d_2(
                            providerMapper, 11);
                    TaskExecutor transformExecutor = CameraExecutors.executor();
                    // The shared provider future is mapped through the context-based mapper on the
                    // camera executor, which yields a per-preview future. The shared future itself
                    // is left unchanged.
                    ChainedFuture transformed = FutureTransforms.transform(providerFuture,
                            new io.sentry.android.core.internal.threaddump.a_2(wrappedMapper), transformExecutor);
                    // The completion task receives both the preview and the transformed future,
                    // and it runs on the preview's own executor.
                    transformed.addListener(new TaskRunnable(10, preview, transformed), preview.executor);
                    // This is called synchronously, before the camera provider has necessarily
                    // resolved.
                    onPreviewCreated.invoke(preview);
                    // The returned effect holds the preview, both callbacks and cameraState.
                    return new WatchDisposableEffect(2, preview, onPreviewCreated, onDispose, cameraState);
                }
            default:
                {
                    NumberFormat numberFormat = (NumberFormat) first;
                    WalletViewModel viewModel = (WalletViewModel) second;
                    State uiState = (State) third;
                    MutableState headerState = (MutableState) fourth;
                    MutableState ageGateState = (MutableState) fifth;
                    Activity activity = (Activity) sixth;
                    MutableState footerState = (MutableState) seventh;
                    Function0 onFooterAction = (Function0) eighth;
                    LazyGridScope scope = (LazyGridScope) argument;
                    // The header item is always first. Each wallet item has a null key, so items
                    // are identified by position, and each ValueMapperLambda is passed as the
                    // item's span.
                    LazyGridScope.item$default(scope, null, new ValueMapperLambda(11), null,
                            ComposableLambdaKt.composableLambdaInstance(2052327445, true,
                            new o1(29, numberFormat, viewModel, uiState, headerState)), 5, null);
                    // Each uiState.getValue() read here uses the state as it is at the moment
                    // invoke runs. The grid is rebuilt with new values only when this body runs
                    // again.
                    WalletBanner banner = ((WalletUiState) uiState.getValue()).banner;
                    if (banner != null) {
                        LazyGridScope.item$default(scope, null, new ValueMapperLambda(14), null,
                                ComposableLambdaKt.composableLambdaInstance(-1255472685, true,
                                new ItemContentDispatcher(0, banner, viewModel)), 5, null);
                    }
                    AgeGateStatus ageGate = ((WalletUiState) uiState.getValue()).ageGate;
                    int ageGateCase;
                    if (ageGate == null) {
                        ageGateCase = -1;
                    } else {
                        // The enum's ordinal indexes a mapping table. A null ageGate gives -1,
                        // which adds no age-gate item.
                        ageGateCase = ConvertStatusMappings.$EnumSwitchMapping$0[ageGate.ordinal()];
                    }
                    if (ageGateCase != -1) {
                        // Mapped value 1 adds an interactive item built from uiState and
                        // ageGateState, and 2 adds a fixed blocked item. Any other mapped value
                        // returns null here, before packs and footer items are added.
                        if (ageGateCase != 1) {
                            if (ageGateCase != 2) {
                                androidx.media3.muxer.a_2.n();
                                return null;
                            }
                            LazyGridScope.item$default(scope, null, new ValueMapperLambda(16), null,
                                    WalletScreenComposables.ageGateBlockedItem, 5, null);
                        } else {
                            LazyGridScope.item$default(scope, null, new ValueMapperLambda(15), null,
                                    ComposableLambdaKt.composableLambdaInstance(-1692014716, true,
                                    new ItemContentDispatcher(1, uiState, ageGateState)), 5, null);
                        }
                    }
                    // Packs are hidden only for UnderAge. A null ageGate still shows them, since
                    // null differs from UnderAge.
                    if (((WalletUiState) uiState.getValue()).ageGate != AgeGateStatus.UnderAge) {
                        List packs = ((WalletUiState) uiState.getValue()).packs;
                        ComposableSwitchLambda keyMapper = new ComposableSwitchLambda(7);
                        // The count is packs.size(). Keys come from keyMapper over the list, span
                        // is left null, and ItemContentTypeProvider gives each pack's content
                        // type.
                        scope.items(packs.size(), new IndexedLambda(17, keyMapper, packs), null,
                                new ItemContentTypeProvider(packs, 19),
                                (Function4) ComposableLambdaKt.composableLambdaInstance(-1942245546, true,
                                new ConversionGridItemContent(packs, numberFormat, activity, viewModel, uiState)));
                    }
                    // The three trailing items are always appended in this order: the footer-state
                    // item, the item bound to onFooterAction, and the fixed footer item.
                    LazyGridScope.item$default(scope, null, new ValueMapperLambda(17), null,
                            ComposableLambdaKt.composableLambdaInstance(-500454900, true,
                            new ScopedContentDispatcher(footerState, 3)), 5, null);
                    LazyGridScope.item$default(scope, null, new ValueMapperLambda(12), null,
                            ComposableLambdaKt.composableLambdaInstance(147772557, true,
                            new ScopedContentDispatcher(onFooterAction, 2)), 5, null);
                    LazyGridScope.item$default(scope, null, new ValueMapperLambda(13), null,
                            WalletScreenComposables.footerItem, 5, null);
                    // The branch returns Unit because the grid is filled through the scope
                    // argument.
                    return Unit.INSTANCE;
                }
        }
    }
}
