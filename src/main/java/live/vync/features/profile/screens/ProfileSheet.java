/*
 * An empty interface that declares no members for implementers to supply.
 */
package live.vync.features.profile.screens;

public interface ProfileSheet {}
