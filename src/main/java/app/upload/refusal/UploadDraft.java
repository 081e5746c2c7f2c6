/*
 * Mutable holder for an upload's limits, its byte size and its title.
 */
package app.upload.refusal;

import live.vync.features.home.upload.VideoUploadLimits;

public final class UploadDraft {
    public VideoUploadLimits limits;
    public long sizeBytes;
    public String title;
}
