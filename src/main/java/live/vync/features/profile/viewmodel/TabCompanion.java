/*
 * Empty final class; ProfileTab.Companion has this type, and ProfileTabWhenMappings reads it.
 */
package live.vync.features.profile.viewmodel;

public final class TabCompanion {
}
