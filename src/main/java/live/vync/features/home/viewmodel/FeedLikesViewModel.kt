/*
 * Holds the likes screen's state, which starts as Loading. It mirrors the signed-in user id from
 * the auth repository into a private flow for as long as the view model's scope lives.
 */
package live.vync.features.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.profile.repository.ProfileRepository

/**
 * ViewModel for the likes list screen
 */
@HiltViewModel
class FeedLikesViewModel @Inject constructor(
    feedRepository: FeedRepository,
    private val authRepository: AuthRepository,
    profileRepository: ProfileRepository
) : ViewModel() {

    private val _state = MutableStateFlow<FeedLikesUiState>(FeedLikesUiState.Loading)

    /**
     * This is null until the auth flow first emits, and again whenever that flow emits null.
     */
    private val _currentUserId = MutableStateFlow<String?>(null)

    init {
        // Collection stops when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch {
            authRepository.currentUserId.collect { userId ->
                _currentUserId.value = userId
            }
        }
    }
}
