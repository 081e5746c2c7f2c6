package live.vync.core.settings;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the handler when "global_data_saver" changes, or when the preferences
 * are cleared (null key).
 */
public final class DataSaverPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

	public final Function0<Unit> handler;

	public DataSaverPrefListener(Function0<Unit> handler) {
		this.handler = handler;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Android reports a null key after clear(), when the data saver value may also have
		// changed, so that case is not filtered out.
		if (key != null && !"global_data_saver".equals(key)) {
			return;
		}
		handler.invoke();
	}

}
