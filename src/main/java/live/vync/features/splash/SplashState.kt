package live.vync.features.splash

/** Steps of the splash animation; SplashScreen compares them by order. */
enum class SplashState { Initial, Intro, OutroLogo, OutroApp }
