/*
 * Creates a new HlsRoutingDataSource on each createDataSource call. The cache-backed factory
 * supplies the media source and the HTTP factory supplies the playlist source, so playlist
 * requests skip the cache while all other requests go through it.
 */
package live.vync.core.media;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;

public final class HlsRoutingDataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory cacheFactory;
    public final DataSource.Factory httpFactory;

    public HlsRoutingDataSourceFactory(CacheDataSource.Factory factory, DefaultHttpDataSource.Factory factory2) {
        this.cacheFactory = factory;
        this.httpFactory = factory2;
    }

    @Override
    public final DataSource createDataSource() {
        // Argument order matters: the first data source handles non-playlist requests and the
        // second handles ".m3u8" requests.
        return new HlsRoutingDataSource(this.cacheFactory.createDataSource(), this.httpFactory.createDataSource());
    }
}
