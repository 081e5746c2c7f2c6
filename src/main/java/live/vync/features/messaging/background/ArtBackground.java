/*
 * Chat background variant that wraps a single AllBucketsFilter artwork value, with equality, hash
 * and a string form all built from that one field.
 */
package live.vync.features.messaging.background;

    public final class ArtBackground implements ChatBackground {
        public final AllBucketsFilter artwork;

        public ArtBackground(AllBucketsFilter artwork) {
            this.artwork = artwork;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The artwork is compared by reference, while hashCode below uses the artwork's own
            // hashCode.
            if ((other instanceof ArtBackground) && this.artwork == ((ArtBackground) other).artwork) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.artwork.hashCode();
        }

        @Override
        public final String toString() {
            return "Art(artwork=" + this.artwork + ")";
        }
    }
