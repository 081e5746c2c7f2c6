package live.vync.core.network;

import androidx.compose.ui.text.e_2;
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
	public static final Json json = JsonKt.Json(Json.Default, new e_2(17));

	public static final MediaType jsonMediaType;

	static {
		jsonMediaType = MediaType.get("application/json");
	}

}
