/*
 * The idle document state, shared through the instance field. Any DocumentIdle equals any other,
 * and all give the same fixed hash.
 */
package live.vync.features.messaging.documents;

public final class DocumentIdle implements DocumentState {
    public static final DocumentIdle instance = new DocumentIdle();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DocumentIdle);
    }

    @Override
    public final int hashCode() {
        return -497574203;
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
