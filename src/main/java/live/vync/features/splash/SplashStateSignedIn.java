package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStateSignedIn extends SplashRouteState {
   public static final SplashStateSignedIn INSTANCE = new SplashStateSignedIn();
}
