package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStateSignedOut extends SplashRouteState {
   public static final SplashStateSignedOut INSTANCE = new SplashStateSignedOut();
}
