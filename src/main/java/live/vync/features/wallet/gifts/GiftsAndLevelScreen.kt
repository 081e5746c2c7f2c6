/*
 * Shows a three-tab gifts and level screen whose bodies come from three state flows of one shared
 * view model. The selected tab lives in saveable state: TabBar writes it, the `when` block reads
 * it to pick which tab is drawn, and selecting the gifting tab triggers a reload. Style errors
 * arrive as a flow and appear as a short toast. While the gifts state holds a playing preview, a
 * dimmed full-screen layer covers the content and shows the overlay. Tapping that layer, or the
 * overlay reporting missing, ends the preview through the model.
 */
package live.vync.features.wallet.gifts

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.cover.VyncTopAppBar
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.gift.GiftOverlay

/**
 * Gifts & Level screen — three tabs (Level / Gifts / My gifting) with a
 * gift preview overlay.
 *
 * Opens on the tab named by [initialTab].
 */
@Composable
fun GiftsAndLevelScreen(
    initialTab: GiftsScreen,
    onBack: () -> Unit,
    onSelect: (String) -> Unit,
    model: GiftsAndLevelViewModel = hiltViewModel(),
) {
    // rememberSaveable has no key, so initialTab is read only on first composition and after state
    // restoration; a later different initialTab does not move the current tab.
    var tab by rememberSaveable { mutableStateOf(initialTab) }
    // All three flows are collected even while their tab is hidden, so switching tabs shows the
    // latest values at once.
    val level by model.levelState.collectAsState()
    val gifts by model.uiState.collectAsState()
    val recent by model.giftingState.collectAsState()

    // Reload "My gifting" whenever that tab is shown.
    LaunchedEffect(tab) { if (tab == GiftsScreen.MyGifting) model.loadGifting() }

    val context = LocalContext.current
    // Keyed on the model, so one collector runs per model instance rather than per recomposition.
    // Every emission shows the same generic message whatever its value, using the context captured
    // when the effect started.
    LaunchedEffect(model) {
        model.styleErrors.collect {
            Toast.makeText(context, R.string.common_error_generic, Toast.LENGTH_SHORT).show()
        }
    }

    // The outer Box lets the preview layer stack over the column, and zIndex 1f keeps it drawn
    // above.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar gets zero insets because the enclosing column already pads for the status
            // and navigation bars.
            VyncTopAppBar(
                title = stringResource(R.string.gifter_screen_title),
                onBack = onBack,
                windowInsets = WindowInsets(0, 0, 0, 0),
            )
            // Writing tab recomposes the `when` below and restarts the tab-keyed effect, so
            // choosing MyGifting reloads it.
            TabBar(selected = tab, onSelect = { tab = it })

            when (tab) {
                GiftsScreen.Level -> LevelTab(
                    state = level,
                    onRetry = model::loadLevel,
                    onGifterStyleChange = model::setGifterStyle,
                    onHostStyleChange = model::setHostStyle,
                )

                GiftsScreen.Gifts -> GiftsTab(
                    state = gifts,
                    onCategorySelected = model::selectCategory,
                    onGiftSelected = model::selectGift,
                    onPreview = model::preview,
                )

                // Tapped sessions pass their string straight to the screen's onSelect without
                // going through the model.
                GiftsScreen.MyGifting -> MyGiftingTab(
                    state = recent,
                    onRefresh = model::loadGifting,
                    onLoadMore = model::loadMoreRecent,
                    onTapSession = onSelect,
                )
            }
        }

        // Full-screen preview overlay above the content.
        gifts.preview.playing?.let { set ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f)
                    .background(Color.Black.copy(alpha = 0.7f))
                    .clickable { model.endPreview() },
                contentAlignment = Alignment.TopStart,
            ) {
                // Both exits call endPreview; once playing becomes null the let block stops
                // drawing the whole layer, backdrop included.
                GiftOverlay(playback = set, onMissing = { model.endPreview() })
            }
        }
    }
}

/**
 * selectedTabIndex uses the ordinal, and the tabs are emitted from entries in declaration order,
 * so index and position always agree. For example, MyGifting has ordinal 2 and is the third tab.
 */
@Composable
fun TabBar(
    selected: GiftsScreen,
    onSelect: (GiftsScreen) -> Unit,
) {
    PrimaryTabRow(
        selectedTabIndex = selected.ordinal,
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = AppColors.OnPrimary,
    ) {
        GiftsScreen.entries.forEach { screen ->
            Tab(
                selected = screen == selected,
                onClick = { onSelect(screen) },
                text = {
                    val label = when (screen) {
                        // The `when` covers every enum entry without an else, so a new GiftsScreen
                        // entry will not compile until it is given a label here.
                        GiftsScreen.Level -> R.string.gifter_screen_tab_level
                        GiftsScreen.Gifts -> R.string.gifter_screen_tab_gifts
                        GiftsScreen.MyGifting -> R.string.gifter_screen_tab_my_gifting
                    }
                    Text(
                        text = stringResource(label),
                        color = if (screen == selected) AppColors.OnPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                        style = AppTypography.currentTypography.bodyMedium,
                    )
                },
            )
        }
    }
}
