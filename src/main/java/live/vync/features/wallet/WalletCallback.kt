package live.vync.features.wallet

import androidx.compose.runtime.MutableState
import java.text.NumberFormat
import java.time.LocalDate
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/** Hides the date picker and saves the picked birthday */
private fun callback(viewModel: WalletViewModel, pickerVisible: MutableState<Boolean>, birthday: LocalDate) {
    pickerVisible.value = false
    viewModel.saveBirthday(birthday)
}

/** Keeps at most 12 digits of [raw] and reports when the kept value changes */
private fun callback(onChange: () -> Unit, input: MutableState<String>, raw: String) {
    // Non-digits are dropped before the cut, so "12ab34" keeps "1234" and letters never use up the
    // 12.
    val filtered = raw.filter { it.isDigit() }.take(12)
    // Typing only non-digits leaves the value unchanged and does not report a change.
    if (filtered != input.value) {
        input.value = filtered
        onChange()
    }
}

/** Lists the loaded history rows, with a "more" row while the next page loads */
private fun LazyListScope.callback(it: HistoryLoaded, nf: NumberFormat) {
    // Row ids must be unique, since lazy lists reject duplicate keys.
    items(it.rows, key = { row -> row.id }) { row ->
        HistoryRow(row, nf)
    }
    if (it.loadingMore) {
        // The key "more" must not equal any row id.
        item(key = "more") { LoadingRow() }
    }
}
