/*
 * Marker interface with no members; any type may implement it.
 */
package live.vync.core.documents;

public interface DocumentHandle {
}
