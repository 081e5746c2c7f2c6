/*
 * Shows a form for editing a community's seven social-link values and saves them through the app
 * repository. The fields live in local Compose state and are filled from the view model's success
 * state whenever that state changes. Save builds an update request from the trimmed values and
 * sends it from a coroutine, with the saving flag set for the duration. On success the view model
 * refreshes and the screen navigates back. On an API error the message appears under the fields.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import descriptor.AppEntryPoint
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.components.CommunityFormError
import live.vync.features.communities.components.CommunityFormTextField
import live.vync.features.communities.components.CommunityPanelTitle
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityDetailSuccess
import live.vync.features.profile.components.ProfilePanel

/**
 * EditCommunitySocialLinksScreen.
 *
 * Seven URL/handle fields, trimmed on save.
 *
 * Pre-fills from the current [CommunityDetailSuccess] state of [CommunityDetailViewModel].
 */
@Composable
fun EditCommunitySocialLinksScreen(
    communityId: String,
    onBack: () -> Unit,
    viewModel: CommunityDetailViewModel = hiltViewModel(),
) {
    // The form does not bind to this state directly. It is read only by the pre-fill effect below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Held with remember rather than rememberSaveable, so the typed values are lost if the
    // composition is recreated. The effect then refills them from uiState if it is still a
    // success.
    var xHandle by remember { mutableStateOf("") }
    var facebookUrl by remember { mutableStateOf("") }
    var instagramHandle by remember { mutableStateOf("") }
    var discordInviteUrl by remember { mutableStateOf("") }
    var arattaiChannelUrl by remember { mutableStateOf("") }
    var locationUrl by remember { mutableStateOf("") }
    var blueskyHandle by remember { mutableStateOf("") }
    // True from the save tap until the repository call returns, and passed to the scaffold
    // alongside the title.
    var saving by remember { mutableStateOf(false) }
    // Null means no error row is shown. It is cleared at the start of every save attempt, so an
    // old message does not linger while a retry runs.
    var saveError by remember { mutableStateOf<String?>(null) }

    // Keyed on uiState, so every new CommunityDetailSuccess overwrites the fields, including anything
    // typed but not yet saved. Null fields from the server become empty strings.
    LaunchedEffect(uiState) {
        // uiState is a delegated property, so Kotlin cannot smart-cast it, which is why the next
        // line casts explicitly.
        if (uiState is CommunityDetailSuccess) {
            val community = (uiState as CommunityDetailSuccess).community
            xHandle = community.xHandle.orEmpty()
            facebookUrl = community.facebookUrl.orEmpty()
            instagramHandle = community.instagramHandle.orEmpty()
            discordInviteUrl = community.discordInviteUrl.orEmpty()
            arattaiChannelUrl = community.arattaiChannelUrl.orEmpty()
            locationUrl = community.locationUrl.orEmpty()
            blueskyHandle = community.blueskyHandle.orEmpty()
        }
    }

    val ctx = LocalContext.current
    // Keyed on the context, so the entry-point lookup runs once rather than on every
    // recomposition.
    val repo = remember(ctx) {
        EntryPointAccessors.fromApplication(ctx.applicationContext, AppEntryPoint::class.java)
            .getRepo()
    }
    // This scope belongs to the composition. If the screen leaves composition mid-save, the
    // coroutine is cancelled and neither the refresh nor onBack runs.
    val scope = rememberCoroutineScope()

    // Shared by the X and Instagram handle fields.
    val handlePlaceholder = stringResource(R.string.community_handle_placeholder)
    val titleStr = stringResource(R.string.communities_edit_social_links)

    CommunityEditScreenScaffold(
        titleStr,
        onBack,
        saving,
        true,
        onSave = {
            saving = true
            saveError = null
            scope.launch {
                // Each value is trimmed, so "  @name " is sent as "@name". A field left blank is
                // sent as an empty string, not null.
                val req = UpdateCommunityRequest(
                    xHandle = xHandle.trim(),
                    facebookUrl = facebookUrl.trim(),
                    instagramHandle = instagramHandle.trim(),
                    discordInviteUrl = discordInviteUrl.trim(),
                    arattaiChannelUrl = arattaiChannelUrl.trim(),
                    locationUrl = locationUrl.trim(),
                    blueskyHandle = blueskyHandle.trim(),
                )
                // Suspends until the network result arrives.
                val res = repo.updateCommunity(communityId, req)
                // Reset before branching, so saving ends for success, ApiError and any other
                // result type alike.
                saving = false
                when (res) {
                    is NetworkSuccess -> {
                        // The refresh produces a new uiState that the pre-fill effect would copy
                        // into the fields, but onBack leaves the screen right after.
                        viewModel.refresh(true, false)
                        onBack()
                    }
                    is ApiError -> {
                        // Any result that is neither success nor ApiError falls through to the
                        // else branch. In that case saveError stays null and nothing is shown.
                        saveError = res.message
                    }
                    else -> Unit
                }
            }
        },
    ) {
        ProfilePanel {
            CommunityPanelTitle(stringResource(R.string.community_social_links))
            // X and Instagram share the handle placeholder and the Person icon. Bluesky also uses
            // Person but has its own placeholder.
            CommunityFormTextField(
                value = xHandle, onValueChange = { xHandle = it },
                label = stringResource(R.string.community_x),
                placeholder = handlePlaceholder,
                leadingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
            )
            // The URL-style fields for Facebook, Discord and Arattai use the Share icon.
            CommunityFormTextField(
                value = facebookUrl, onValueChange = { facebookUrl = it },
                label = stringResource(R.string.community_facebook),
                placeholder = stringResource(R.string.community_facebook_placeholder),
                leadingIcon = { Icon(Icons.Outlined.Share, contentDescription = null) },
            )
            CommunityFormTextField(
                value = instagramHandle, onValueChange = { instagramHandle = it },
                label = stringResource(R.string.community_instagram),
                placeholder = handlePlaceholder,
                leadingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
            )
            CommunityFormTextField(
                value = discordInviteUrl, onValueChange = { discordInviteUrl = it },
                label = stringResource(R.string.community_discord),
                placeholder = stringResource(R.string.community_discord_placeholder),
                leadingIcon = { Icon(Icons.Outlined.Share, contentDescription = null) },
            )
            CommunityFormTextField(
                value = arattaiChannelUrl, onValueChange = { arattaiChannelUrl = it },
                label = stringResource(R.string.community_arattai),
                placeholder = stringResource(R.string.community_arattai_placeholder),
                leadingIcon = { Icon(Icons.Outlined.Share, contentDescription = null) },
            )
            // Only the location field uses the LocationOn icon.
            CommunityFormTextField(
                value = locationUrl, onValueChange = { locationUrl = it },
                label = stringResource(R.string.community_location),
                placeholder = stringResource(R.string.community_location_placeholder),
                leadingIcon = { Icon(Icons.Outlined.LocationOn, contentDescription = null) },
            )
            CommunityFormTextField(
                value = blueskyHandle, onValueChange = { blueskyHandle = it },
                label = stringResource(R.string.community_bluesky),
                placeholder = stringResource(R.string.community_bluesky_placeholder),
                leadingIcon = { Icon(Icons.Outlined.Person, contentDescription = null) },
            )
            // Rendered inside the panel after the last field, and only while saveError is
            // non-null.
            saveError?.let { CommunityFormError(it) }
        }
        // Adds 32 dp of space after the panel, below the last form content.
        Spacer(Modifier.height(32.dp))
    }
}
