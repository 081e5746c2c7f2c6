package live.vync.core.network;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;

/**
 * Constants for network and serialization.
 */
public abstract class NetworkConstants {

	/**
	 * Shared JSON configuration for serialization.
	 */
	public static final Json json = JsonKt.Json(Json.Default, builder -> {
		// Lenient parsing and compact output; unknown keys are skipped and nulls written out.
		builder.setExplicitNulls(true);
		builder.setIgnoreUnknownKeys(true);
		builder.setPrettyPrint(false);
		builder.setLenient(true);
		return Unit.INSTANCE;
	});

	public static final MediaType jsonMediaType;

	static {
		jsonMediaType = MediaType.get("application/json");
	}

}
