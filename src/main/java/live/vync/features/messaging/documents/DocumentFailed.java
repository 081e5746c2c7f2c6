/*
 * A document state that carries a failure reason. Two instances are equal when their reasons are
 * the same reference, and the hash and the text form come from that reason.
 */
package live.vync.features.messaging.documents;

public final class DocumentFailed implements DocumentState {
    public final DocumentFailure reason;

    public DocumentFailed(DocumentFailure documentFailure) {
        this.reason = documentFailure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DocumentFailed) && this.reason == ((DocumentFailed) obj).reason;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null reason makes this throw NullPointerException.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ')';
    }
}
