/*
 * Shows a fully expanded bottom sheet that lists countries, narrows them with a search field and
 * reports the one the user taps. The list starts empty and is filled once by a background load.
 * The filtered list is rebuilt from the current query and the loaded countries. Tapping a row
 * calls onSelect and then onDismiss.
 */
package live.vync.features.auth.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import live.vync.features.auth.models.Country

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CountryPickerBottomSheet(
    onDismiss: () -> Unit,
    onSelect: (Country) -> Unit,
) {
    val context = LocalContext.current
    // Setting skipPartiallyExpanded makes the sheet open at full height instead of stopping at a
    // half-height state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var searchQuery by remember { mutableStateOf("") }
    // Until loading finishes this stays empty, so the sheet shows only the search field.
    var countries by remember { mutableStateOf(emptyList<Country>()) }

    // The Unit key runs the load once while the sheet stays in composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Running loadAll on the IO dispatcher keeps it off the main thread.
        countries = withContext(Dispatchers.IO) {
            Country.loadAll(context)
        }
    }

    // Recomputed only when the query or the loaded list changes. Matching ignores case, so a
    // lowercase query still finds a capitalized name.
    val filtered = remember(searchQuery, countries) {
        // A query of only spaces also counts as blank, so every country is shown.
        if (searchQuery.isBlank()) countries
        else countries.filter {
            // A country is kept if its name, dial code or code contains the query; for example,
            // "us" matches a code of "US".
            it.name.contains(searchQuery, ignoreCase = true)
                    || it.dialCode.contains(searchQuery)
                    || it.code.contains(searchQuery, ignoreCase = true)
        }
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { searchQuery = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                placeholder = { Text("Search") },
                singleLine = true
            )

            LazyColumn {
                items(filtered) { country ->
                    Text(
                        text = country.name,
                        modifier = Modifier.clickable {
                            // The selection is reported before dismissal, so the caller gets the
                            // country before the sheet is closed.
                            onSelect(country)
                            onDismiss()
                        }
                    )
                }
            }
        }
    }
}
