/*
 * OkHttp interceptor whose intercept hands the request to the next link untouched and returns that
 * response. The class load also builds fixed lookup data: a set of feed operation names, a map
 * from a path prefix to a name, and a list of thumbnail file names, all held in static fields.
 */
package live.vync.core.network;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Interceptor that proceeds with every request unchanged.
 */
public final class PassThroughInterceptor implements Interceptor {
	private static final NetworkHelpers helpers = new NetworkHelpers();

	public static final Set feedOperations;
	public static final Map feedPathNames;
	public static final List thumbnailNames;

	static {
		MediaType.get("application/json; charset=utf-8");
		MediaType.get("image/jpeg");
		new Regex("\"operationName\"\\s*:\\s*\"([A-Za-z0-9_]+)\"");
		new Regex("\"offset\"\\s*:\\s*(\\d+)");
		// Immutable Kotlin collections built once when the class loads. They are typed raw, so
		// readers must cast the elements.
		feedOperations = SetsKt.setOf(new String[]{"DiscoverFeed", "GetSingleFeed"});
		feedPathNames = MapsKt.mapOf(TuplesKt.to("feed/comments/", "FeedComments"));
		thumbnailNames = CollectionsKt.listOf(new String[]{"img_square.jpg", "img_portrait.jpg", "img_landscape.jpg"});
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		// Any IOException from later links propagates unchanged.
		return chain.proceed(chain.request());
	}
}
