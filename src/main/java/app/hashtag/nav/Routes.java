/*
 * Base for route builders, sharing one RoutesCompanion through Companion.
 */
package app.hashtag.nav;

public abstract class Routes {
    public static final RoutesCompanion Companion = new RoutesCompanion();
}
