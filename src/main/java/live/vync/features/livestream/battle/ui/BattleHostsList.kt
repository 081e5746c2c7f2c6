/*
 * Renders a bottom sheet for picking a battle length and a host to challenge, driven by a
 * BattleHostsListState whose hosts, isLoading, hasError and hasMore flows it collects. The length
 * chips and host rows report taps to the caller through onLengthSelected and onHostClick, while
 * the footer calls refresh or loadMore on the list state directly. HostAvatar draws each row's
 * circular avatar with a letter fallback.
 */
package live.vync.features.livestream.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.util.Locale
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

@Composable
public fun BattleHostsSheet(
  listState: live.vync.features.livestream.battle.ui.BattleHostsListState,
  selectedLength: kotlin.Int,
  isBusy: kotlin.Boolean,
  onLengthSelected: kotlin.Function1<kotlin.Int, kotlin.Unit>,
  onHostClick: (live.vync.features.livestream.battle.ui.HostRowUi) -> kotlin.Unit,
  onDismiss: () -> kotlin.Unit,
): kotlin.Unit {
  // Each collected flow triggers recomposition when it emits, so the rows and footer always
  // reflect the latest list state.
  val hosts by listState.hosts.collectAsState()
  val isLoading by listState.isLoading.collectAsState()
  val hasError by listState.hasError.collectAsState()
  val hasMore by listState.hasMore.collectAsState()
  BottomSheetWrapper(onDismiss) {
    SheetColumn(stringResource(R.string.battle_challenge_host)) {
      SectionLabel(stringResource(R.string.battle_length_header))
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (length in battleLengthOptions) {
          // Only the first entry of battleLengthOptions gets the battle_length_3 label; every
          // other entry gets battle_length_5, so any added option would reuse that label.
          val label = stringResource(
            if (length == battleLengthOptions.first()) R.string.battle_length_3 else R.string.battle_length_5,
          )
          // The sheet holds no selection itself: a chip is marked only when its length equals
          // selectedLength, and a tap just reports the length upward.
          LengthChip(label, length == selectedLength, { onLengthSelected(length) })
        }
      }
      SectionLabel(stringResource(R.string.battle_hosts_header))
      for (host in hosts) {
        // viewerCount both picks the plural form and fills its format argument.
        val watching = pluralStringResource(R.plurals.battle_hosts_watching, host.viewerCount, host.viewerCount)
        val actionLabel = stringResource(
          if (host.inBattle) R.string.battle_hosts_in_battle else R.string.battle_invite,
        )
        // Hosts already in a battle cannot be invited, nor can anyone while a request is pending
        PersonRow(
          host.username,
          actionLabel,
          null,
          !isBusy && !host.inBattle,
          { onHostClick(host) },
          {},
          watching,
        ) {
          HostAvatar(host)
        }
      }
      when {
        // Branch order sets priority: loading beats error, error beats empty, and empty beats
        // more, so at most one footer shows.
        isLoading -> Box(
          Modifier.fillMaxWidth().padding(vertical = 8.dp),
          contentAlignment = Alignment.Center,
        ) {
          CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        }
        hasError -> {
          EmptyLine(stringResource(R.string.battle_hosts_error))
          SheetSingleAction(stringResource(R.string.shared_retry), {
            // With no rows loaded, retry restarts from scratch; otherwise it retries the next page
            // and keeps the rows already shown.
            if (hosts.isEmpty()) listState.refresh() else listState.loadMore()
          })
        }
        hosts.isEmpty() -> EmptyLine(stringResource(R.string.battle_hosts_empty))
        // Reached only when not loading, without error and with at least one host, so "more" never
        // appears on an empty list.
        hasMore -> SheetSingleAction(stringResource(R.string.battle_hosts_more), { listState.loadMore() })
        else -> {}
      }
    }
  }
}

@Composable
private fun HostAvatar(host: live.vync.features.livestream.battle.ui.HostRowUi): kotlin.Unit {
  // The Box clips to a 36dp circle, and the image fills it through matchParentSize.
  Box(
    Modifier.size(36.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
    contentAlignment = Alignment.Center,
  ) {
    // Initial stays underneath as a fallback while the image loads
    Text(
      host.username.take(1).uppercase(Locale.ROOT),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = AppTypography.labelMedium.copy(fontWeight = FontWeight.Bold),
    )
    // A null or blank URL skips the image, leaving only the initial; an empty username yields an
    // empty initial.
    if (!host.avatarUrl.isNullOrBlank()) {
      AsyncImage(
        host.avatarUrl,
        null,
        Modifier.matchParentSize(),
        contentScale = ContentScale.Crop,
      )
    }
  }
}
