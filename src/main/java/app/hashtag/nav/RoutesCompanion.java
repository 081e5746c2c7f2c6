package app.hashtag.nav;

/** The companion of {@link Routes} (Routes.Companion); it holds no members. */
public final class RoutesCompanion {
}
