package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStatePending extends SplashRouteState {
   public static final SplashStatePending INSTANCE = new SplashStatePending();
}
