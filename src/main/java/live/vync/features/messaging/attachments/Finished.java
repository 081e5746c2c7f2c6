/*
 * Immutable attachment state recording whether the work ended in success, with value equality so
 * that two Finished objects holding the same flag compare and hash alike.
 */
package live.vync.features.messaging.attachments;

    public final class Finished implements AttachmentState {
        public final boolean succeeded;

        public Finished(boolean succeeded) {
            this.succeeded = succeeded;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other type, including null, fails the instanceof test and yields false.
            if ((other instanceof Finished) && this.succeeded == ((Finished) other).succeeded) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Boolean.hashCode(this.succeeded);
        }

        @Override
        public final String toString() {
            return "Finished(succeeded=" + this.succeeded + ")";
        }
    }
