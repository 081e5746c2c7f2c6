/*
 * Shows the promote screen from one state flow of PromoteViewModel: the user picks an app chip and
 * a screenshot, submits them, and sees past promotions below. Every user action goes to the view
 * model (selectApp, setImage, submit, loadList, clearMessage), and the screen only redraws from
 * the state it emits. The picker's result feeds setImage, and submit passes only the chosen app,
 * while the image stays in the view model's state. appLabel turns an app into its label for both
 * the chips and the history rows.
 */
@file:JvmName("PromoteScreenKt")

package live.vync.features.rewards.v2.promote

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.lambdas.RewardsTopBar
import app.compose.lambdas.SectionHeader
import app.rewards.model.Promotion
import app.rewards.model.PromotionApp
import coil.compose.AsyncImage
import live.social.R

/**
 * Promote a post: pick the app it was shared on and a screenshot of it, submit both for review,
 * and see the promotions sent before with their review status.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PromoteScreen(
    onBack: () -> Unit,
    viewModel: PromoteViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on each new state, and everything below reads this one
    // snapshot.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // The photo picker returns null when the user backs out, so a cancel keeps the current image
    // instead of clearing it.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) viewModel.setImage(uri)
    }
    // The text is resolved here because stringResource is composable and can't be called inside
    // LaunchedEffect.
    val message = state.messageRes?.let { stringResource(it) }
    // Keyed on messageRes, so the toast shows once per new message rather than on every
    // recomposition, and clearMessage is called right after it.
    LaunchedEffect(state.messageRes) {
        if (message != null) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
            viewModel.clearMessage()
        }
    }

    Column(Modifier.fillMaxSize()) {
        RewardsTopBar(title = R.string.rewards_title, onBack = onBack)
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(key = "rules", content = PromoteScreenSingletons.promoteSection)
            item(key = "apps") {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One chip per app, selected when it equals state.selectedApp; UNKNOWN is left
                    // out, so it can never be picked.
                    PromotionApp.entries.filter { it != PromotionApp.UNKNOWN }.forEach { app ->
                        FilterChip(
                            selected = state.selectedApp == app,
                            onClick = { viewModel.selectApp(app) },
                            label = { Text(stringResource(appLabel(app))) },
                        )
                    }
                }
            }
            item(key = "image") {
                val uri = state.imageUri
                // With no image the pick button shows; once one is set, a preview with change and
                // remove controls takes its place.
                if (uri == null) {
                    OutlinedButton(onClick = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                        Text(stringResource(R.string.rewards_v2_promote_pick_image))
                    }
                } else {
                    Column {
                        // ContentScale.Fit inside a fixed 200dp height shows the whole screenshot
                        // without cropping it.
                        AsyncImage(model = uri, contentDescription = null, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxWidth().height(200.dp))
                        Row {
                            OutlinedButton(
                                onClick = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                                content = PromoteScreenSingletons.changeImageText,
                            )
                            // Setting null clears the image, which brings back the pick button and
                            // disables submit.
                            IconButton(onClick = { viewModel.setImage(null) }, content = PromoteScreenSingletons.removeImageIcon)
                        }
                    }
                }
            }
            item(key = "submit") {
                // state is a delegated property, so a local val is needed for the null check to
                // smart-cast app in onClick.
                val app = state.selectedApp
                // Enabled only with an app, an image and no submit running; for example, an app
                // chosen but no image keeps it greyed out.
                Button(
                    onClick = { if (app != null) viewModel.submit(app) },
                    enabled = app != null && state.imageUri != null && !state.submitting,
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.rewards_v2_promote_submit)) }
            }
            item(key = "history_header", content = PromoteScreenSingletons.sectionHeader)
            // Order matters: loading wins over error and error over empty, so a list that is both
            // loading and failed shows the loading item. Only when none of them holds are the
            // promotions listed, keyed by id, so each id must be unique in the list.
            when {
                state.listLoading -> item(key = "loading", content = PromoteScreenSingletons.loadingState)
                state.listError -> item(key = "error") {
                    // Retry reloads only the history through loadList; the form above keeps its
                    // state.
                    OutlinedButton(onClick = { viewModel.loadList() }, content = PromoteScreenSingletons.retryText)
                }
                state.items.isEmpty() -> item(key = "empty", content = PromoteScreenSingletons.historyEmptyText)
                else -> items(state.items, key = { it.id }) { PromotionRow(it) }
            }
        }
    }
}

/** What a promotion asks for and what it earns. */
@Composable
internal fun rulesCard() {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SectionHeader(R.string.rewards_v2_rule_promotion)
            Text(stringResource(R.string.rewards_v2_promote_rules), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * One history row: the app name on top, then the status and the reward month.
 */
@Composable
private fun PromotionRow(promotion: Promotion) {
    Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        // UNKNOWN apps show the raw app text from the promotion instead of a label.
        Text(if (promotion.app == PromotionApp.UNKNOWN) promotion.rawApp else stringResource(appLabel(promotion.app)), style = MaterialTheme.typography.bodyLarge)
        // The status is shown by its raw value, joined to the month with a middle dot.
        Text("${promotion.status.value} · ${promotion.rewardMonth}", style = MaterialTheme.typography.bodySmall)
    }
}

/** The label of each app a promotion can be shared on. */
private fun appLabel(app: PromotionApp): Int = when (app) {
    PromotionApp.INSTAGRAM -> R.string.rewards_v2_promote_app_instagram
    PromotionApp.FACEBOOK -> R.string.rewards_v2_promote_app_facebook
    PromotionApp.X -> R.string.rewards_v2_promote_app_x
    PromotionApp.YOUTUBE -> R.string.rewards_v2_promote_app_youtube
    PromotionApp.LINKEDIN -> R.string.rewards_v2_promote_app_linkedin
    PromotionApp.THREADS -> R.string.rewards_v2_promote_app_threads
    PromotionApp.SNAPCHAT -> R.string.rewards_v2_promote_app_snapchat
    PromotionApp.WHATSAPP -> R.string.rewards_v2_promote_app_whatsapp
    // Neither caller here passes UNKNOWN (the chips filter it out and rows show rawApp), so this
    // branch only keeps the when exhaustive.
    PromotionApp.TELEGRAM, PromotionApp.UNKNOWN -> R.string.rewards_v2_promote_app_telegram
}
