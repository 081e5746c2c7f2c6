/*
 * Checked exception carrying a VideoRefusalNotice, whose refusal code becomes the message; a null
 * notice fails on construction.
 */
package app.upload.refusal;

public final class UploadRefusedException extends Exception {
    public final VideoRefusalNotice refusal;

    public UploadRefusedException(VideoRefusalNotice refusal) {
        super(refusal.getRefusal().getCode());
        this.refusal = refusal;
    }

    public final VideoRefusalNotice getRefusal() {
        return this.refusal;
    }
}
