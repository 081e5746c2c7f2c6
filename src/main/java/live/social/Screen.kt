package live.social

/** The top-level destination [MainActivity] shows after the splash. */
enum class Screen {
    /** The splash route has not decided yet. */
    Splash,

    /** Signed out: the welcome landing and the auth flow. */
    Auth,

    /** Signed out after the session expired: the auth flow opened on the login form. */
    Login,

    /** Signed in: the main tabs. */
    Home,
}
