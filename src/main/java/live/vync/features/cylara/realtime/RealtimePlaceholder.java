/*
 * Empty class; EventReorderBuffer keeps one instance as its Companion field.
 */
package live.vync.features.cylara.realtime;

public final class RealtimePlaceholder {
}
