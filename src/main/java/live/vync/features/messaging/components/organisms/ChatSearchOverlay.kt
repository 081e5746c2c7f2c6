/*
 * Shows a full-screen chat search: a query bar with a match counter and previous/next steppers,
 * two filter chips for sender and date range, and a results area that is either a status message
 * or a list of hits grouped by day. The state comes in as a ChatSearchState, and every edit leaves
 * through a callback, so the screen's own state is limited to picker visibility and the selected
 * hit. The selected index is shared between the steppers in SearchBar, the highlight in Results
 * and that list's scroll position. The people sheet and the date dialog are composed after the
 * Surface, so they only exist while their flags are true.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.rememberSyncedTextFieldState
import live.vync.features.messaging.components.atoms.MessageAvatar
import live.vync.features.messaging.viewmodel.ChatSearchState
import live.vync.features.messaging.viewmodel.SearchDateRange
import live.vync.features.messaging.viewmodel.SearchHit
import live.vync.features.messaging.viewmodel.SearchSender
import app.chat.model.ChatSearchItem
import app.chat.model.Day
import app.chat.model.Hit
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Full-screen search overlay: a search bar right under the status bar,
 * sender/date filter chips, and the results below them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatSearchOverlay(
  state: ChatSearchState,
  people: List<SearchSender>,
  onQueryChanged: (String) -> Unit,
  onScopeChanged: (String) -> Unit,
  onItemSelected: (SearchSender?) -> Unit,
  onDateRangeChanged: (SearchDateRange?) -> Unit,
  /** Called when a result is tapped. */
  onNavigate: (String, String) -> Unit,
  onClose: () -> Unit,
  scope: String? = null,
  modifier: Modifier = Modifier,
) {
  // Attached to the query field inside SearchBar. That attachment happens during composition,
  // before the focus effect below runs, so requestFocus has a target.
  val focusRequester = remember { FocusRequester() }
  // These flags control whether the picker sheet and the date dialog are composed at all. Clearing
  // a flag removes that composable together with any state it remembered.
  var showPeoplePicker by remember { mutableStateOf(false) }
  var showDatePicker by remember { mutableStateOf(false) }
  // Which hit the ▲/▼ buttons navigate; reset when the query/filters change
  // and kept in range when the number of hits changes
  var selectedIndex by remember { mutableStateOf(0) }
  // A new query or filter means a new hit list, so the steppers start again at the first hit.
  LaunchedEffect(state.query, state.sender, state.dates) { selectedIndex = 0 }
  // Keyed on the hit count only. For example, if there are 5 hits with index 4 selected and the
  // count drops to 3, coerceIn gives 2. An empty list gives 0, which avoids coerceIn(0, -1).
  LaunchedEffect(state.hits.size) {
    selectedIndex = if (state.hits.isEmpty()) 0 else selectedIndex.coerceIn(0, state.hits.lastIndex)
  }

  // Runs once, on first composition, so the keyboard opens on the query field without a tap.
  LaunchedEffect(Unit) { focusRequester.requestFocus() }

  val colors = MaterialTheme.colorScheme

  Surface(
    modifier = modifier
      .fillMaxSize(),
    color = colors.background,
  ) {
    // imePadding shrinks the column while the keyboard is open, so the result list and its bottom
    // rows stay above it.
    Column(
      modifier = Modifier.fillMaxSize().imePadding(),
    ) {
      SearchBar(
        state = state,
        focusRequester = focusRequester,
        onQueryChanged = onQueryChanged,
        onClose = onClose,
        selectedIndex = selectedIndex,
        onStep = { forward ->
          val count = state.hits.size
          if (count > 0) {
            // Wraps around in both directions. With 3 hits, stepping back from 0 gives (0 - 1 + 3)
            // % 3 = 2, and stepping forward from 2 gives 0. With no hits, the stepper does
            // nothing.
            selectedIndex = if (forward) (selectedIndex + 1) % count else (selectedIndex - 1 + count) % count
          }
        },
      )

      // Opening the people picker first sends an empty query through onScopeChanged, so the list
      // matches the sheet's empty input. Tapping a chip that is already set clears its filter
      // instead.
      FilterRow(
        state = state,
        onPeopleClick = {
          onScopeChanged("")
          showPeoplePicker = true
        },
        onPeopleClear = { onItemSelected(null) },
        onDateClick = { showDatePicker = true },
        onDateClear = { onDateRangeChanged(null) },
      )

      // Results or a quiet state — plain text, no drawn area
      Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
      ) {
        // Branch order decides which state wins. A spinner shows only while searching with nothing
        // to show yet. An error hides any hits. The no-results text needs a completed search.
        // Existing hits stay visible during a new search.
        when {
          state.isSearching && state.hits.isEmpty() -> Centered {
            CircularProgressIndicator(color = AppColors.Secondary)
          }

          // Since this branch comes before the results branch, a non-null error replaces the list
          // even when hits are present.
          state.error != null -> Centered {
            Text(
              text = state.error,
              style = AppTypography.currentTypography().bodyMedium,
              color = colors.onSurfaceVariant,
            )
          }

          // Before the first search has finished, the area stays blank rather than saying there
          // are no results.
          !state.hasSearched -> Centered {}

          // Reached only after a search with zero hits and no error.
          state.hits.isEmpty() -> Centered {
            Column(
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              Text(
                text = stringResource(R.string.chat_search_no_results),
                style = AppTypography.currentTypography().bodyMedium,
                color = colors.onSurface,
              )
              // Only suggest narrowing when the scan limit was reached and
              // no sender or date filter is set yet.
              if (state.reachedScanLimit && state.sender == null && state.dates == null) {
                Spacer(Modifier.height(6.dp))
                Text(
                  text = stringResource(R.string.chat_search_narrow_hint),
                  style = AppTypography.currentTypography().bodySmall,
                  color = colors.onSurfaceVariant,
                )
              }
            }
          }

          else -> Results(
            hits = state.hits,
            query = state.query,
            selectedIndex = selectedIndex,
            scope = scope,
            onNavigate = onNavigate,
          )
        }
      }
    }
  }

  // The sheet's typing goes through onScopeChanged, so the caller filters the people list. A pick
  // closes the sheet first and then reports the sender as the new filter.
  if (showPeoplePicker) {
    PeoplePickerSheet(
      people = people,
      onQueryChanged = onScopeChanged,
      onPick = { person ->
        showPeoplePicker = false
        onItemSelected(person)
      },
      onDismiss = { showPeoplePicker = false },
    )
  }

  // The dialog changes the date filter only on confirm. Cancel and outside dismissal just hide it.
  if (showDatePicker) {
    // Remembered inside this conditional, so each opening starts with an empty selection. It is
    // not prefilled from state.dates.
    val pickerState = rememberDateRangePickerState()
    // Confirm acts only once both a start and an end date are picked. With only one end chosen,
    // the tap does nothing and the dialog stays open.
    DatePickerDialog(
      onDismissRequest = { showDatePicker = false },
      confirmButton = {
        TextButton(
          onClick = {
            val startMillis = pickerState.selectedStartDateMillis
            val endMillis = pickerState.selectedEndDateMillis
            if (startMillis != null && endMillis != null) {
              // Material3 hands back UTC-midnight epoch millis
              onDateRangeChanged(
                SearchDateRange(
                  start = Instant.ofEpochMilli(startMillis).atZone(ZoneOffset.UTC).toLocalDate(),
                  end = Instant.ofEpochMilli(endMillis).atZone(ZoneOffset.UTC).toLocalDate(),
                ),
              )
              // Converting with UTC keeps the picked calendar day. Using a zone west of UTC would
              // turn UTC midnight into the previous day.
              showDatePicker = false
            }
          },
        ) { Text(stringResource(R.string.post_search_done)) }
      },
      dismissButton = {
        TextButton(onClick = { showDatePicker = false }) { Text(stringResource(R.string.common_cancel)) }
      },
    ) {
      DateRangePicker(state = pickerState, showModeToggle = false)
    }
  }
}

/**
 * Builds the top row: a back button that calls onClose, a pill-shaped query field, then either the
 * match counter and steppers or a clear button. It pads itself by the status bar inset, so it sits
 * just below that bar.
 */
@Composable
private fun SearchBar(
  state: ChatSearchState,
  focusRequester: FocusRequester,
  onQueryChanged: (String) -> Unit,
  onClose: () -> Unit,
  selectedIndex: Int,
  onStep: (Boolean) -> Unit,
) {
  val colors = MaterialTheme.colorScheme
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .windowInsetsPadding(WindowInsets.statusBars)
      .padding(horizontal = 8.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(
      modifier = Modifier
        .size(40.dp)
        .clip(CircleShape)
        .clickable(onClick = onClose),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.common_back),
        modifier = Modifier.size(22.dp),
        tint = colors.onSurface,
      )
    }
    Box(
      modifier = Modifier
        .weight(1f)
        .clip(RoundedCornerShape(999.dp))
        .background(colors.surfaceVariant)
        .padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
      // The hint is drawn first in the same Box, so it appears under the field's empty text. It
      // disappears as soon as state.query is non-empty.
      if (state.query.isEmpty()) {
        Text(
          text = stringResource(R.string.chat_search_hint),
          style = AppTypography.currentTypography().bodyMedium,
          color = colors.onSurfaceVariant,
        )
      }
      // Ties the editable text to state.query and forwards edits to onQueryChanged. This way an
      // outside change, such as the clear button, also reaches the field.
      val inputState = rememberSyncedTextFieldState(state.query, onQueryChanged)
      BasicTextField(
        state = inputState,
        modifier = Modifier
          .fillMaxWidth()
          .focusRequester(focusRequester),
        textStyle = AppTypography.currentTypography().bodyMedium.copy(color = colors.onSurface),
        lineLimits = TextFieldLineLimits.SingleLine,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        cursorBrush = SolidColor(AppColors.Secondary),
      )
    }

    // Match counter and ▲/▼ steppers while there are hits; otherwise a
    // clear button once something has been typed
    if (state.hits.isNotEmpty()) {
      // Shows a one-based position. For example, selectedIndex 0 with 12 hits is passed as 1 and
      // 12.
      Text(
        text = stringResource(
          R.string.chat_search_match_position,
          selectedIndex + 1,
          state.hits.size,
        ),
        style = AppTypography.currentTypography().bodySmall,
        color = colors.onSurfaceVariant,
        modifier = Modifier.padding(horizontal = 6.dp),
      )
      // Up steps to the previous hit (onStep(false)) and down steps to the next one
      // (onStep(true)). Wrap-around is handled by the caller.
      StepButton(R.drawable.ic_arrow_up, stringResource(R.string.chat_search_previous_match)) {
        onStep(false)
      }
      StepButton(R.drawable.ic_arrow_down, stringResource(R.string.chat_search_next_match)) {
        onStep(true)
      }
    } else if (state.query.isNotEmpty()) {
      // Shown only when text is typed but no hits are present. It empties the query through the
      // same callback the field uses.
      Box(
        modifier = Modifier
          .size(40.dp)
          .clip(CircleShape)
          .clickable { onQueryChanged("") },
        contentAlignment = Alignment.Center,
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = stringResource(R.string.chat_search_clear),
          modifier = Modifier.size(18.dp),
          tint = colors.onSurfaceVariant,
        )
      }
    }
  }
}

/**
 * Renders one 34dp circular tap target holding an 18dp icon, for the previous and next steppers.
 */
@Composable
private fun StepButton(icon: Int, contentDescription: String, onClick: () -> Unit) {
  Box(
    modifier = Modifier
      .size(34.dp)
      .clip(CircleShape)
      .clickable(onClick = onClick),
    contentAlignment = Alignment.Center,
  ) {
    Icon(
      painter = painterResource(icon),
      contentDescription = contentDescription,
      modifier = Modifier.size(18.dp),
      tint = MaterialTheme.colorScheme.onSurface,
    )
  }
}

/**
 * Renders the sender chip and the date chip side by side. Each chip shows its current filter value
 * and clears it when tapped, or shows a generic label and opens its picker when no filter is set.
 */
@Composable
private fun FilterRow(
  state: ChatSearchState,
  onPeopleClick: () -> Unit,
  onPeopleClear: () -> Unit,
  onDateClick: () -> Unit,
  onDateClear: () -> Unit,
) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The label falls back to a generic string when no sender is set. The same null check picks
    // both the highlight and the tap action.
    FilterChip(
      label = state.sender?.name ?: stringResource(R.string.chat_search_filter_from),
      selected = state.sender != null,
      onClick = if (state.sender != null) onPeopleClear else onPeopleClick,
    )
    FilterChip(
      label = state.dates?.let { dates ->
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        val start = dates.start.format(formatter)
        // A one-day range shows a single date. Otherwise the two localized medium dates are joined
        // with an en dash.
        if (dates.start == dates.end) start else "$start \u2013 ${dates.end.format(formatter)}"
      } ?: stringResource(R.string.chat_search_filter_date),
      selected = state.dates != null,
      onClick = if (state.dates != null) onDateClear else onDateClick,
    )
  }
}

// region People Picker

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PeoplePickerSheet(
  people: List<SearchSender>,
  onQueryChanged: (String) -> Unit,
  onPick: (SearchSender) -> Unit,
  onDismiss: () -> Unit,
) {
  // Local to the sheet and starts empty each time the sheet opens. This matches the empty query
  // sent through onScopeChanged when the sender chip is tapped.
  var pendingQuery by remember { mutableStateOf("") }
  ModalBottomSheet(
    onDismissRequest = onDismiss,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.Top,
    ) {
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .clip(RoundedCornerShape(999.dp))
          .background(MaterialTheme.colorScheme.surfaceVariant)
          .padding(horizontal = 14.dp, vertical = 10.dp),
      ) {
        if (pendingQuery.isEmpty()) Text(
          text = stringResource(R.string.chat_search_people_hint),
          style = AppTypography.currentTypography().bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Each edit updates the local text, which drives the hint, and forwards the same text to
        // the caller. The caller then supplies a filtered people list.
        val inputState = rememberSyncedTextFieldState(pendingQuery) { text ->
          pendingQuery = text
          onQueryChanged(text)
        }
        BasicTextField(
          state = inputState,
          modifier = Modifier
            .fillMaxWidth(),
          textStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
          lineLimits = TextFieldLineLimits.SingleLine,
          cursorBrush = SolidColor(AppColors.Secondary),
        )
      }
      Spacer(Modifier.height(8.dp))
      // An empty list shows a message instead of the scrollable list. The list has a fixed 320dp
      // height, so the sheet does not grow with the number of people.
      if (people.isEmpty()) Text(
        text = stringResource(R.string.chat_search_people_empty),
        style = AppTypography.currentTypography().bodyMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = Modifier.padding(vertical = 24.dp),
      )
      else LazyColumn(modifier = Modifier.fillMaxWidth().height(320.dp)) {
        // Each name row is a tap target that passes that SearchSender to onPick.
        items(people) { person ->
          Text(
            text = person.name,
            style = AppTypography.currentTypography().bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier
              .fillMaxWidth()
              .clickable { onPick(person) }
              .padding(vertical = 10.dp),
          )
        }
      }
      // Adds the navigation bar inset plus 8dp, so the last row is not hidden behind the system
      // bar.
      Spacer(Modifier.windowInsetsPadding(WindowInsets.navigationBars).height(8.dp))
    }
  }
}
// endregion

@Composable
private fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
  // Renders a rounded chip. When selected, it uses the accent background, onPrimary text and a
  // close icon. When not selected, it uses the surface variant and a chevron. The label is cut to
  // one line with an ellipsis.
  Row(
    modifier = Modifier
      .clip(RoundedCornerShape(999.dp))
      .background(
        if (selected) AppColors.Secondary
        else MaterialTheme.colorScheme.surfaceVariant,
      )
      .clickable(onClick = onClick)
      .padding(horizontal = 12.dp, vertical = 7.dp),
    horizontalArrangement = Arrangement.spacedBy(6.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = label,
      style = AppTypography.currentTypography().labelMedium,
      color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
      maxLines = 1,
      overflow = TextOverflow.Ellipsis,
    )

    // The icon has no content description, because the label text already names the chip.
    Icon(
      painter = painterResource(if (selected) R.drawable.ic_close else R.drawable.ic_chevron_down_outline),
      contentDescription = null,
      tint = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant,
      modifier = Modifier.size(12.dp),
    )
  }
}

// region Results

/**
 * Search hits grouped under day headings, with the hit that the ▲/▼ buttons
 * currently select highlighted and the query bolded in every row's preview.
 */
@Composable
private fun Results(
  hits: List<SearchHit>,
  query: String,
  selectedIndex: Int,
  scope: String?,
  onNavigate: (String, String) -> Unit,
) {
  // Interleaves day headings with hits, and each hit keeps its index in the hit list. For example,
  // hit days D1, D1, null, D2 give Day(D1), Hit0, Hit1, Hit2, Day(D2), Hit3. A hit with no day
  // adds no heading and does not reset lastDay. The result is recomputed only when the hits list
  // changes.
  val rows = remember(hits) {
    buildList<ChatSearchItem> {
      var lastDay: LocalDate? = null
      hits.forEachIndexed { index, hit ->
        hit.day?.let { day ->
          if (day != lastDay) {
            add(Day(day))
            lastDay = day
          }
        }
        add(Hit(hit, index))
      }
    }
  }

  val listState = rememberLazyListState()

  // Scrolls whenever the selected hit or the rows change, by finding the row whose hitIndex
  // matches. For example, with rows [Day, Hit0] and selection 0, targetIndex is 1, so the list
  // scrolls to row 0 and the heading stays visible.
  LaunchedEffect(selectedIndex, rows) {
    val targetIndex = rows.indexOfFirst { row ->
      when (row) {
        is Hit -> row.hitIndex == selectedIndex
        else -> false
      }
    }
    if (targetIndex >= 0) {
      // one row back, so a day heading right above the hit stays in view
      listState.scrollToItem((targetIndex - 1).coerceAtLeast(0))
    }
  }

  WindowInsets.navigationBars

  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(bottom = 24.dp),
  ) {
    // Rows are looked up by position, so row indexes match the targetIndex that the scroll effect
    // computes.
    items(rows.size) { index ->
      when (val row = rows[index]) {
        is Day -> DayHeader(row.day)

        is Hit -> {
          val hit = row.hit
          // Compares against the hit index, not the row position, because heading rows shift
          // positions in the list.
          val isSelected = row.hitIndex == selectedIndex
          // The row is labeled with the "you" string only when scope is set and equals the
          // message's sender id.
          val isYou = scope != null && hit.message.senderId == scope
          // Passes the conversation id and message id to onNavigate, with an empty string in place
          // of either one when it is null.
          ResultRow(
            hit = hit,
            query = query,
            isSelected = isSelected,
            isYou = isYou,
            onClick = { onNavigate(hit.message.conversationId ?: "", hit.message.id ?: "") },
          )
        }
      }
    }
  }
}

@Composable
private fun DayHeader(day: LocalDate) {
  Text(
    text = day.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)),
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 6.dp),
    style = AppTypography.currentTypography().labelMedium.copy(fontWeight = FontWeight.SemiBold),
    color = MaterialTheme.colorScheme.onSurfaceVariant,
  )
}

/**
 * Renders one hit: avatar, sender name and time on the first line, and a two-line preview with
 * every case-insensitive occurrence of the trimmed query highlighted. A selected row gets a faint
 * accent background.
 */
@Composable
private fun ResultRow(hit: SearchHit, query: String, isSelected: Boolean, isYou: Boolean, onClick: () -> Unit) {
  val highlightColor = AppColors.Secondary.copy(alpha = 0.22f)
  val message = hit.message
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .background(if (isSelected) AppColors.Secondary.copy(alpha = 0.1f) else Color.Transparent)
      .clickable(onClick = onClick)
      .padding(horizontal = 16.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The avatar name uses the full name, or the username when the full name is null.
    MessageAvatar(
      message.sender.avatarUrl,
      message.sender.fullName ?: message.sender.username,
      34,
    )
    Spacer(Modifier.width(11.dp))
    Column(modifier = Modifier.weight(1f)) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
          text = if (isYou) stringResource(R.string.chat_search_you) else hit.senderName,
          modifier = Modifier.weight(1f, fill = false),
          style = AppTypography.currentTypography().labelMedium.copy(fontWeight = FontWeight.SemiBold),
          color = MaterialTheme.colorScheme.onSurface,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
        // When the time text is empty, both the time and its spacer are left out, so the name sits
        // alone.
        if (hit.time.isNotEmpty()) {
          Spacer(Modifier.width(8.dp))
          Text(
            text = hit.time,
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
          )
        }
      }
      Spacer(Modifier.height(2.dp))
      val rawPreview = message.content ?: ""
      // Trimmed so that leading or trailing spaces in the query still match words in the preview.
      // A blank query skips highlighting altogether.
      val needle = query.trim()
      val previewText = if (needle.isEmpty()) {
        AnnotatedString(rawPreview)
      } else {
        // Repeatedly copies the text up to the next match and then the match itself in bold. For
        // example, "Hello hello" with needle "hello" matches at 0, resumes at 5, matches at 6 and
        // ends at 11. Text after the last match is added when indexOf returns -1.
        buildAnnotatedString {
          var searchFrom = 0
          while (searchFrom < rawPreview.length) {
            val matchAt = rawPreview.indexOf(needle, startIndex = searchFrom, ignoreCase = true)
            if (matchAt < 0) {
              append(rawPreview.substring(searchFrom))
              break
            }
            append(rawPreview.substring(searchFrom, matchAt))
            pushStyle(SpanStyle(background = highlightColor, fontWeight = FontWeight.SemiBold))
            append(rawPreview.substring(matchAt, matchAt + needle.length))
            pop()
            // Moves past the whole match, so matches never overlap. Because the needle is
            // non-empty, each pass moves forward and the loop ends.
            searchFrom = matchAt + needle.length
          }
        }
      }
      // The highlighting is computed over the full content, but only the first two lines are
      // shown, so matches past them are cut off by the ellipsis.
      Text(
        text = previewText,
        style = AppTypography.currentTypography().bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
      )
    }
  }
}

// endregion

@Composable
private fun Centered(content: @Composable () -> Unit) {
  // Fills the available area and centers its content. It is used for the spinner, the error text,
  // the blank state and the no-results text.
  Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center,
  ) { content() }
}
