/*
 * An empty final class with no members or behaviour of its own.
 */
package live.vync.features.messaging.documents;

public final class DocumentsFeatureMarker {
}
