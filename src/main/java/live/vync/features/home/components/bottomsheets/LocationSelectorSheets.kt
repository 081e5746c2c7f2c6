/*
 * Lets the user pick a place in a bottom sheet. toFeedLocation copies a search result's
 * coordinates, name, address, city, country and postal code, in that order, into a FeedLocation.
 * The sheet draws everything from LocationSelectorViewModel's state: the query text, results,
 * loading flags and error. Typing goes to onSearchQueryChanged. Tapping "use current location"
 * asks for location permission, and if any permission is granted it asks the view model for the
 * current position. Both the current-location path and a tapped result row end in pick, which
 * hands the place to onSelect and then closes the sheet.
 */
@file:JvmName("LocationSelectorSheets")

package live.vync.features.home.components.bottomsheets

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.social.features.home.models.FeedLocation
import live.vync.core.theme.AppTypography
import live.vync.features.location.api.LocationSearchResult
import live.vync.features.location.viewmodel.LocationSelectorViewModel

/** The place a search result or the device's position stands for, as a post or profile carries it. */
fun LocationSearchResult.toFeedLocation(): FeedLocation =
    FeedLocation(latitude, longitude, name, address, city, country, postalCode)

/**
 * Picks a place: the device's current position (after the location permission is granted) or one
 * of the results of a typed search. The pick is handed to [onSelect] and the sheet closes.
 */
@Composable
fun LocationSelectorBottomSheet(
    onSelect: (FeedLocation) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LocationSelectorViewModel = hiltViewModel(),
) {
    // The context is captured here so the permission callback can show toasts after composition
    // has moved on.
    val context = LocalContext.current
    // Every new state from the view model recomposes the sheet, so the field, spinner, error and
    // list always show the latest state.
    val state by viewModel.state.collectAsState()
    // pick calls onSelect before onDismiss, so the caller has the place before the sheet goes
    // away. Both the current-location path and the result rows use it.
    val pick = { result: LocationSearchResult ->
        onSelect(result.toFeedLocation())
        onDismiss()
    }
    // The result maps each requested permission to whether it was granted. One grant is enough:
    // fine denied with coarse granted still asks for the current position.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) {
            // The view model reports back through callbacks. A found position goes through pick,
            // and no position gives a toast while the sheet stays open.
            viewModel.getCurrentLocation(
                onNoLocation = { Toast.makeText(context, R.string.location_unavailable, Toast.LENGTH_SHORT).show() },
                onResult = pick,
            )
        } else {
            // If every permission is refused, only a toast appears. Nothing is selected and the
            // sheet stays open.
            Toast.makeText(context, R.string.location_permission_required, Toast.LENGTH_SHORT).show()
        }
    }
    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The field shows the view model's searchQuery rather than local text. Each keystroke
            // goes through onSearchQueryChanged and comes back through state.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = viewModel::onSearchQueryChanged,
                placeholder = { Text(stringResource(R.string.location_search_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The row is disabled while a current-location lookup is running, so repeated taps
            // cannot launch another permission request.
            Text(
                stringResource(R.string.location_use_current),
                style = AppTypography.bodyLarge,
                color = MaterialTheme.colorScheme.primary,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !state.isLoadingCurrentLocation) {
                        // Both fine and coarse location are requested together. The callback above
                        // accepts either one.
                        permission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                    }
                    .padding(vertical = 14.dp),
            )
            // One spinner covers both a running search and a current-location lookup.
            if (state.isSearching || state.isLoadingCurrentLocation) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            // The error text from state is shown as it is, below the spinner and above the
            // results.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = AppTypography.bodySmall) }
            // The results list stops growing at 360dp and scrolls past that. Each row is keyed by
            // result id, so ids must be unique within searchResults.
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp)) {
                items(state.searchResults, key = { it.id }) { result ->
                    LocationRow(result) { pick(result) }
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Draws one search result as a title line with an optional address line under it. Tapping anywhere
 * on the row calls onClick.
 */
@Composable
internal fun LocationRow(result: LocationSearchResult, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp)) {
        // A blank name falls back to the address. For example, name "" with address "12 Main St"
        // shows just "12 Main St".
        Text(result.name.ifBlank { result.address }, style = AppTypography.bodyLarge)
        // The second line needs both a name and an address, so an address already used as the
        // title is not repeated.
        if (result.name.isNotBlank() && result.address.isNotBlank()) {
            Text(result.address, style = AppTypography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
