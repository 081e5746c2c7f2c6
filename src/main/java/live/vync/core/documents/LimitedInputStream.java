/*
 * InputStream wrapper that passes reads through to a delegate until 67108864 bytes (64 MiB) have
 * been returned, then reports end of stream instead of failing. Closing it closes the delegate.
 */
package live.vync.core.documents;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    public final long limit;
    public long bytesRead;

    public LimitedInputStream(InputStream inputStream) {
        this.delegate = inputStream;
        this.limit = 67108864L;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final int read() throws IOException {
        long bytesRead = this.bytesRead;
        long limit = this.limit;
        // Once the cap is reached, returns -1 without reading from the delegate.
        if (limit <= bytesRead) {
            return -1;
        }
        int i = this.delegate.read();
        if (i >= 0) {
            this.bytesRead++;
        }
        return i;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long bytesRead = this.bytesRead;
        long limit = this.limit;
        if (bytesRead >= limit) {
            return -1;
        }
        // Clamps the request to what remains: with 67108860 bytes already read and a length of
        // 8192, only 4 bytes are requested. The minimum fits in an int because length is an int.
        int toRead = (int) Math.min(length, limit - bytesRead);
        int read = this.delegate.read(buffer, offset, toRead);
        if (read > 0) {
            this.bytesRead += (long) read;
        }
        return read;
    }
}
