/*
 * Picks the start route by checking for a stored access token once, when the view model is
 * created, and publishes the result through state.
 */
package live.vync.features.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.vync.core.storage.StorageManager

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val storageManager: StorageManager
) : ViewModel() {

    /**
     * Stays pending until the token read finishes, so observers can wait before choosing a route.
     */
    private val _state = MutableStateFlow<SplashRouteState>(SplashStatePending.INSTANCE)
    val state: StateFlow<SplashRouteState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            val startTime = System.currentTimeMillis()

            // The encrypted read runs on the IO dispatcher, which keeps storage work off the main
            // thread.
            val token = withContext(Dispatchers.IO) {
                storageManager.getEncryptedString("access_token")
            }

            // Both a null and an empty token count as signed out.
            if (!token.isNullOrEmpty()) {
                // Skip straight to main if authenticated
                _state.value = SplashStateSignedIn.INSTANCE
            } else {
                _state.value = SplashStateSignedOut.INSTANCE
            }
        }
    }
}
