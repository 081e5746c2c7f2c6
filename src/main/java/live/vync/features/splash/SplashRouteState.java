/*
 * Declares an empty abstract type with no fields, constructors or methods of its own.
 */
package live.vync.features.splash;

public abstract class SplashRouteState {}
