/*
 * Sends each open() to one of two data sources chosen by the request URI: a last path segment
 * ending in ".m3u8" goes to the playlist source, and anything else goes to the media source. The
 * source that was picked is kept in currentSource. read, getUri, getResponseHeaders and close all
 * forward to it, so open must be called before read. close clears the field before closing the
 * source, so a second close does nothing.
 */
package live.vync.core.media;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;


import java.io.IOException;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class HlsRoutingDataSource implements DataSource {
    public final DataSource mediaSource;
    public final DataSource playlistSource;
    /**
     * Null before the first open and again after close. Only open sets it.
     */
    public DataSource currentSource;

    public HlsRoutingDataSource(DataSource mediaSource, DataSource playlistSource) {
        this.mediaSource = mediaSource;
        this.playlistSource = playlistSource;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // Both sources get the listener because which one serves a request is not known until
        // open.
        this.mediaSource.addTransferListener(transferListener);
        this.playlistSource.addTransferListener(transferListener);
    }

    @Override
    public final void close() throws IOException {
        DataSource dataSource = this.currentSource;
        // The field is cleared first, so it no longer points at the delegate even if the
        // delegate's close throws.
        this.currentSource = null;
        if (dataSource != null) {
            dataSource.close();
        }
    }

    @Override
    public final Map getResponseHeaders() {
        DataSource dataSource = this.currentSource;
        if (dataSource != null) {
            Map responseHeaders = dataSource.getResponseHeaders();
            if (responseHeaders != null) {
                return responseHeaders;
            }
        }
        // Returned when nothing is open or the delegate has no headers, so callers never receive
        // null here.
        return MapsKt.emptyMap();
    }

    @Override
    public final Uri getUri() {
        DataSource dataSource = this.currentSource;
        if (dataSource != null) {
            return dataSource.getUri();
        }
        // Null until open has chosen a source.
        return null;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // A URI with no path gives a null segment and goes to the media source. The match is
        // case-sensitive: "live/index.m3u8" goes to the playlist source, but "INDEX.M3U8" or
        // "seg1.ts" go to the media source.
        String lastPathSegment = dataSpec.uri.getLastPathSegment();
        // Requests whose last path segment matches ".m3u8" are routed to the playlist source
        if (lastPathSegment == null || !lastPathSegment.endsWith(".m3u8")) {
            this.currentSource = this.mediaSource;
        } else {
            this.currentSource = this.playlistSource;
        }
        // currentSource is set before the delegate opens, so if open throws, a later close still
        // closes that delegate.
        return this.currentSource.open(dataSpec);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        DataSource dataSource = this.currentSource;
        if (dataSource != null) {
            return dataSource.read(bArr, i, i2);
        }
        // Reached when read comes before any open or after close.
        throw new IllegalStateException("read() before open()");
    }
}
