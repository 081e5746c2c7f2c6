package live.vync.core.network;

import androidx.compose.ui.text.e_2;
import drawable.JsonFactory;
import jsonsupport.JsonFormat;
import okhttp3.MediaType;

/**
 * Constants for network and serialization.
 */
public abstract class NetworkConstants {

	/**
	 * Shared JSON configuration for serialization.
	 */
	public static final JsonFormat json = JsonFactory.create(new e_2(17));

	public static final MediaType jsonMediaType;

	static {
		// MediaType is touched before its companion parses the type string.
		MediaType.e.getClass();
		jsonMediaType = MediaType.Companion.a("application/json");
	}

}
