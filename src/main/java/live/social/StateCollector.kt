/*
 * One collector class serves three jobs by storing untyped owner, state and extra references and
 * casting them inside emit according to kind. The first constructor lets the caller choose kind,
 * while the second fixes it at 2. Nothing is checked at construction: each branch casts on every
 * emission, so mismatched arguments throw ClassCastException only when a value arrives.
 */
package live.social

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse

import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.home.viewmodel.FeedViewModel

/**
 * Flow collector whose handling of emitted values is chosen by [kind]:
 * 0 handles an expired session, 1 retries or reloads a feed tab, and any
 * other value forwards rebuilt responses to the wrapped collector.
 */
class StateCollector : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * Cast per kind: MainActivity for 0, the tab name for 1, the downstream collector for 2.
     */
    private val owner: Any
    private val state: Any
    private val extra: Any?
    private val kind: Int

    /**
     * Kind 0 casts extra to MutableState<Boolean>, so callers using kind 0 must pass a mutable
     * state despite the State parameter type.
     */
    constructor(
        owner: Any,
        state: Any,
        extra: State<*>,
        kind: Int
    ) {
        this.kind = kind
        this.owner = owner
        this.state = state
        this.extra = extra
    }

    /**
     * Fixes kind at 2 so every emission takes the forwarding branch.
     */
    constructor(
        owner: kotlinx.coroutines.flow.FlowCollector<Any?>,
        sink: m8.l_2,
        state: ApolloRequest,
        extra: c8.h_2?,
        timeoutMillis: Long,
    ) {
        this.kind = 2
        this.owner = owner
        this.state = state
        this.extra = extra
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val token = value as String
                val authState = state as MutableState<Screen>
                val showSessionExpiredFn = extra as MutableState<Boolean>
                // Acts only when leaving Home, so further emissions while already on Auth show no
                // second toast.
                if (authState.value == Screen.Home) {
                    authState.value = Screen.Auth
                    showSessionExpiredFn.value = false
                    val activity = owner as MainActivity
                    val toast = Toast.makeText(
                        activity,
                        activity.getString(R.string.session_expired_message),
                        Toast.LENGTH_LONG
                    )
                    toast.show()
                }
            }

            1 -> {
                // The emitted Boolean is not read beyond this cast, which throws if the value has
                // another type.
                value as Boolean
                val viewModel = state as FeedViewModel
                val tabType = owner as String
                val onRetry = extra as State<Function0<Unit>?>
                val retryAction = onRetry.value
                // A supplied retry callback wins. Otherwise only the "discover" and "following"
                // tabs reload, and any other tab name does nothing.
                if (retryAction != null) {
                    retryAction()
                } else {
                    if (tabType == "discover") {
                        viewModel.loadDiscoverFeed(false)
                    } else if (tabType == "following") {
                        viewModel.loadFollowingFeed(false)
                    }
                }
            }

            else -> {
                val delegate = owner as kotlinx.coroutines.flow.FlowCollector<Any?>
                val response = value as ApolloResponse
                val request = state as ApolloRequest
                val customContext = extra as c8.h_2?
                val responseBuilder = response.b()
                // The rebuilt response takes request.b, and when extra is non-null its g field is
                // replaced too, before delegate receives the result.
                responseBuilder.b = request.b
                if (customContext != null) {
                    System.currentTimeMillis()
                    responseBuilder.g = responseBuilder.g.d(m8.c_2(0))
                }
                delegate.emit(responseBuilder.a())
            }
        }
    }
}
