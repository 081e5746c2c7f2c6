/*
 * Field-injects MainActivity once a context becomes available, as an OnContextAvailableListener.
 * It reaches the application-level component through the activity's generated component, and each
 * dependency is taken from a provider there by calling get(). The result is handed to the matching
 * MainActivity_MembersInjector setter. The activity's injected flag makes the work happen at most
 * once for each activity instance, however many times the callback fires.
 */
package live.social;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

import live.vync.core.account.AccountRosterStore;
import live.vync.core.account.AddAccountCoordinator;
import live.vync.core.appupdate.UpdatePromptController;
import live.vync.core.database.OwnerScope;
import live.vync.core.device.DeviceCapabilities;
import live.vync.core.media.service.VideoPlaybackManager;
import live.vync.core.reviews.ReviewPromptController;
import live.vync.core.security.AppLockStore;
import live.vync.core.session.UserSessionService;
import live.vync.core.storage.StorageManager;
import live.vync.features.account.AccountSwitchCoordinator;
import live.vync.features.account.CylaRaLeaveAction;
import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.auth.apple.AppleAuthCallbacks;
import live.vync.features.home.video.VideoPlayerPool;
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;
import live.vync.features.notifications.repository.NotificationsRepository;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

public final class MainActivityInjector implements OnContextAvailableListener {

    /**
     * The activity whose fields are filled in; its injected flag is the only guard against
     * repeated injection.
     */
    public final Hilt_MainActivity activity;

    public MainActivityInjector(Hilt_MainActivity hilt_MainActivity) {
        activity = hilt_MainActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Works on the activity held since construction, not on the context argument.
        Hilt_MainActivity h;
        h = this.activity;
        // Inject the activity only once
        if (!h.injected) {
            // The flag is set before any cast or provider call, so a later callback skips
            // injection even if this one throws partway through.
            h.injected = true;
            // The component must implement both MainActivity_GeneratedInjector and
            // ActivityComponentImpl. Otherwise one of these casts throws ClassCastException.
            MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) h.generatedComponent();
            // The explicit cast throws ClassCastException unless the Hilt_MainActivity instance is
            // in fact a MainActivity.
            MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(h);
            // The injector and the activity component are the same object, and the app component
            // is read from its singletonCImpl field.
            AppComponent appComponent = ((ActivityComponentImpl) injector).singletonCImpl;
            // From here, eighteen setters run in sequence, each taking one get() call on its
            // provider; whether that returns a shared or a new instance depends on the provider's
            // binding.
            MainActivity_MembersInjector.injectAppleAuthCallbacks(mainActivity, (AppleAuthCallbacks) appComponent.appleAuthCallbacksProvider.get());
            MainActivity_MembersInjector.injectShareOpenReporter(mainActivity, (ShareOpenReporter) appComponent.shareOpenReporterProvider.get());
            MainActivity_MembersInjector.injectReviewPromptController(mainActivity, (ReviewPromptController) appComponent.reviewPromptControllerProvider.get());
            MainActivity_MembersInjector.injectUpdatePromptController(mainActivity, (UpdatePromptController) appComponent.updatePromptControllerProvider.get());
            MainActivity_MembersInjector.injectVideoPlaybackManager(mainActivity, (VideoPlaybackManager) appComponent.videoPlaybackManagerProvider.get());
            MainActivity_MembersInjector.injectLivestreamMiniPlayerManager(mainActivity,
                    (LivestreamMiniPlayerManager) appComponent.livestreamMiniPlayerManagerProvider.get());
            MainActivity_MembersInjector.injectCylaRaManager(mainActivity, (CylaRaManager) appComponent.cylaRaManagerProvider.get());
            MainActivity_MembersInjector.injectStorageManager(mainActivity, (StorageManager) appComponent.storageManagerProvider.get());
            MainActivity_MembersInjector.injectVideoPlayerPool(mainActivity, (VideoPlayerPool) appComponent.videoPlayerPoolProvider.get());
            MainActivity_MembersInjector.injectAppLockStore(mainActivity, (AppLockStore) appComponent.appLockStoreProvider.get());
            MainActivity_MembersInjector.injectUserSessionService(mainActivity, (UserSessionService) appComponent.userSessionServiceProvider.get());
            MainActivity_MembersInjector.injectDeviceCapabilities(mainActivity, (DeviceCapabilities) appComponent.deviceCapabilitiesProvider.get());
            MainActivity_MembersInjector.injectNotificationsRepository(mainActivity, (NotificationsRepository) appComponent.notificationsRepositoryProvider.get());
            MainActivity_MembersInjector.injectAccountRosterStore(mainActivity, (AccountRosterStore) appComponent.accountRosterStoreProvider.get());
            MainActivity_MembersInjector.injectOwnerScope(mainActivity, (OwnerScope) appComponent.ownerScopeProvider.get());
            MainActivity_MembersInjector.injectAccountSwitchCoordinator(mainActivity,
                    (AccountSwitchCoordinator) appComponent.accountSwitchCoordinatorProvider.get());
            MainActivity_MembersInjector.injectCylaRaLeaveAction(mainActivity, (CylaRaLeaveAction) appComponent.cylaRaLeaveActionProvider.get());
            // After this last setter every listed field is set, unless an earlier call threw.
            MainActivity_MembersInjector.injectAddAccountCoordinator(mainActivity, (AddAccountCoordinator) appComponent.addAccountCoordinatorProvider.get());
        }
    }
}
