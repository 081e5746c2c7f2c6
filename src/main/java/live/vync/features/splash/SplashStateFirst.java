package live.vync.features.splash;

/**
 * Field-less singleton state, so compare it against INSTANCE by identity.
 */
public final class SplashStateFirst extends SplashState2 {
   public static final SplashStateFirst INSTANCE = new SplashStateFirst();
}
