/*
 * Holds the conversion UI state as three immutable values, open, busy and an optional
 * ConvertError, with equality, hash and text based on all three.
 */
package live.vync.features.wallet;

public final class ConvertUi {

    public final ConvertError error;
    public final boolean isBusy;
    public final boolean isOpen;

    public ConvertUi(boolean z, boolean z2, ConvertError convertError) {
        this.isOpen = z;
        this.isBusy = z2;
        this.error = convertError;
    }

    /**
     * Bit 1 of the mask sets the open flag: ConvertUi(0) is open and ConvertUi(1) is closed; both
     * start not busy and with no error.
     */
    public ConvertUi(int i2) {
        this((i2 & 1) == 0, false, null);
    }

    /**
     * isOpen is always copied and the error always comes from the argument; only bit 2 keeps the
     * old busy flag, so mask 1 with z true gives a busy state with the error cleared.
     */
    public static ConvertUi copy$default(ConvertUi convertUi, boolean z, ConvertError convertError, int i2) {
        boolean isOpen = convertUi.isOpen;
        if ((i2 & 2) != 0) {
            z = convertUi.isBusy;
        }
        return new ConvertUi(isOpen, z, convertError);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConvertUi)) {
            return false;
        }
        ConvertUi convertUi = (ConvertUi) other;
        if (this.isOpen == convertUi.isOpen && this.isBusy == convertUi.isBusy && this.error == convertUi.error) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null error adds 0, so the hash is (hash(open) * 31 + hash(busy)) * 31, plus the
        // error's hash when there is one.
        int gVar = (Boolean.hashCode(this.isOpen) * 31 + Boolean.hashCode(this.isBusy)) * 31;
        ConvertError convertError = this.error;
        if (convertError == null) {
            return gVar + 0;
        }
        return convertError.hashCode() + gVar;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConvertUi(open=");
        sb.append(this.isOpen);
        sb.append(", busy=");
        sb.append(this.isBusy);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }
}
