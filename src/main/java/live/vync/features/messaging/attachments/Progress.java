/*
 * Immutable attachment state carrying a progress fraction, with value equality over that float; no
 * range check is applied to the stored value.
 */
package live.vync.features.messaging.attachments;

    public final class Progress implements AttachmentState {
        public final float fraction;

        public Progress(float fraction) {
            this.fraction = fraction;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
            // which matches Float.hashCode below.
            if ((other instanceof Progress) && Float.compare(this.fraction, ((Progress) other).fraction) == 0) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.fraction);
        }

        @Override
        public final String toString() {
            return "Progress(fraction=" + this.fraction + ")";
        }
    }
