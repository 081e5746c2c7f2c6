/*
 * Empty abstract type declaring no fields or methods, usable only through subclasses.
 */
package live.vync.features.profile.viewmodel;

public abstract class ProfileSideEffect {
}
