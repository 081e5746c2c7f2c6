/*
 * Empty final class with no fields or methods beyond the implicit default constructor.
 */
package live.vync.features.profile.viewmodel;

public final class ProfileSnapshot {
}
