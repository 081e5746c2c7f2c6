/*
 * Keeps the wallet screen's state in one MutableStateFlow and updates it from billing events, Play
 * prices, the user profile and wallet repository calls. init starts four coroutines. Purchase
 * events set a banner and reload the balance; price changes rebuild the pack list; profile
 * emissions cache the user and recompute the age gate. A startup job loads the balance and
 * catalog, clears loading, then connects billing for the catalog's product IDs. Conversions and
 * birthday saves run in ConvertAction and SaveBirthdayAction, which read and write _state, user,
 * underAge and pendingConvert directly. pickConvertState closes the convert form wherever the
 * conversion may have become null.
 */
package live.vync.features.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Activity
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.Period
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkResult
import live.vync.features.auth.models.User
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.wallet.api.CoinPackDto
import live.vync.features.wallet.billing.BillingCancelled
import live.vync.features.wallet.billing.BillingManager
import live.vync.features.wallet.billing.BillingPending
import live.vync.features.wallet.billing.BillingReady
import live.vync.features.wallet.billing.Rejected
import live.vync.features.wallet.data.WalletRepository
import mapping.override

@HiltViewModel
class WalletViewModel @Inject constructor(
    val repository: WalletRepository,
    val billing: BillingManager,
    val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * loading starts true and is cleared only by the startup job after the balance and catalog
     * calls have returned.
     */
    val _state = MutableStateFlow(
        WalletUiState(
            loading = true,
            coins = 0L,
            diamondsPending = 0L,
            diamondsAvailable = 0L,
            diamondPolicy = null,
            conversion = null,
            convert = ConvertUi(false, false, null),
            packs = emptyList(),
            banner = null,
            ageGate = null,
            savingBirthday = false,
            birthdayFailed = false,
        )
    )
    val uiState: StateFlow<WalletUiState> = _state.asStateFlow()

    /** Mirrors the server catalog so refresh can rebuild packs without re-fetching. */
    var coinPacks: List<CoinPackDto> = emptyList()
    var user: User? = null
    var underAge = false // survives the age-gate rebuild below
    /**
     * Holds the amount and key of a conversion the server reported as pending; convert reuses the
     * key only for the same amount.
     */
    var pendingConvert: Pair<Long, String>? = null

    init {
        // Purchase events reload the balance and show their outcome in the banner.
        viewModelScope.launch {
            // Every event reloads the balance, including events that map to no banner.
            billing.eventFlow.collect { event ->
                val banner = when (event) {
                    is BillingReady -> CreditedBanner
                    BillingPending -> PendingBanner
                    BillingCancelled -> FailedBanner
                    is Rejected -> RejectedBanner(event.reason)
                    else -> null
                }
                if (banner != null) _state.update { it.copy(banner = banner) }
                loadBalance()
            }
        }
        // Prices arriving from Play rebuild the pack list at once.
        viewModelScope.launch { billing.prices.collect { refreshCoinPacks() } }
        // Age gate follows the signed-in user's profile.
        viewModelScope.launch {
            // Results other than Success are skipped, so the cached user and gate keep their last
            // values.
            profileRepository.getCurrentUserProfile(false).collect { result ->
                val it = (result as? NetworkResult.Success)?.data ?: return@collect
                user = it
                _state.update { s -> s.copy(ageGate = ageGateStatus(it)) }
            }
        }

        viewModelScope.launch {
            loadBalance()
            // A failed call or null data leaves coinPacks empty; then no packs are built and
            // billing is not connected.
            when (val result = repository.packs()) {
                is NetworkResult.Success -> result.data?.let { coinPacks = it }
                else -> {}
            }
            // This uses whatever prices have already arrived; later price emissions rebuild the
            // list through the collector above.
            refreshCoinPacks()
            _state.update { it.copy(loading = false) }
            if (coinPacks.isNotEmpty()) {
                billing.connectAndRecover(coinPacks.map { it.productId })
            }
        }
    }

    /** Under-18 outranks birthday entry. Malformed dob
     *  fails CLOSED (re-ask), never open. */
    fun ageGateStatus(user: User): AgeGateStatus? {
        if (underAge) return AgeGateStatus.UnderAge
        // dateOfBirth is preferred over date_of_birth, and a blank value counts as missing.
        val dob = (user.dateOfBirth ?: user.date_of_birth)?.takeIf { it.isNotBlank() }
            ?: return AgeGateStatus.NeedsBirthday
        // take(10) keeps only a leading yyyy-MM-dd part, so a timestamp-style value parses as its
        // date.
        val birthday = runCatching { LocalDate.parse(dob.take(10)) }.getOrNull()
            ?: return AgeGateStatus.NeedsBirthday
        // Period counts completed years, so someone whose eighteenth birthday is tomorrow is 17
        // and gets UnderAge.
        val age = Period.between(birthday, LocalDate.now()).years
        return if (age >= 18) null else AgeGateStatus.UnderAge
    }

    /**
     * A failed call or a null body leaves the state untouched. Unlike a successful conversion,
     * this replaces the conversion with null when the response has none.
     */
    suspend fun loadBalance() {
        when (val result = repository.balance()) {
            is NetworkResult.Success -> result.data?.let { b ->
                _state.update { s ->
                    val updated = s.copy(
                        coins = b.coins,
                        diamondsPending = b.diamondsPending,
                        diamondsAvailable = b.diamondsAvailable,
                        // The policy is used only when its share and values are in range.
                        diamondPolicy = b.diamondPolicy?.let { p ->
                            val receiverShare = p.receiverShare.toBigDecimalOrNull()
                            // For example, "0.7" passes, while "0", "1.5" or a non-numeric string
                            // make the whole policy null.
                            if (receiverShare != null &&
                                receiverShare > BigDecimal.ZERO &&
                                receiverShare <= BigDecimal.ONE &&
                                p.holdDays >= 0 && p.diamondValuePaise > 0
                            ) {
                                DiamondPolicy(
                                    receiverShare = receiverShare,
                                    holdDays = p.holdDays,
                                    diamondValuePaise = p.diamondValuePaise,
                                    payoutsEnabled = p.payoutsEnabled,
                                    nextReleaseAt = p.nextReleaseAt?.let {
                                        // An unparsable release time becomes null without dropping
                                        // the rest of the policy.
                                        runCatching { OffsetDateTime.parse(it).toInstant() }.getOrNull()
                                    },
                                )
                            } else {
                                null
                            }
                        },
                        conversion = b.conversion?.override(),
                    )
                    // No conversion → reset the convert form.
                    updated.copy(convert = pickConvertState(updated.convert, updated))
                }
            }
            else -> {}
        }
    }

    /** Server catalog + live Play prices; a pack without a Play price is not eligible. */
    fun refreshCoinPacks() {
        // prices maps product ID to a price label; a pack missing from it falls back to its
        // catalog priceLabel.
        val prices = billing.prices.value
        _state.update {
            it.copy(
                packs = coinPacks.map { p ->
                    PackUi(
                        productId = p.productId,
                        totalCoins = p.totalCoins,
                        bonusCoins = p.bonusCoins,
                        price = prices[p.productId] ?: p.priceLabel,
                        purchasable = p.productId in prices,
                    )
                },
            )
        }
    }

    /** Opens the Play purchase flow for [pack]; the outcome arrives as a billing event. */
    fun purchase(pack: PackUi, activity: Activity) {
        // An empty string is sent when no user has been loaded yet.
        billing.launch(activity, pack.productId, user?.id.orEmpty())
    }

    /**
     * Opening always clears a previous error and busy flag.
     */
    fun openConvert() = _state.update { it.copy(convert = ConvertUi(true, false, null)) }

    /** The sheet stays open while a conversion is being submitted. */
    fun closeConvert() = _state.update { if (it.convert.isBusy) it else it.copy(convert = ConvertUi(false, false, null)) }

    /**
     * With no error, the same state is returned and nothing changes.
     */
    fun clearConvertError() = _state.update {
        val convert = it.convert
        if (convert.error != null) it.copy(convert = ConvertUi(convert.isOpen, convert.isBusy, null)) else it
    }

    fun dismissBanner() = _state.update { it.copy(banner = null) }

    /** Converts [diamonds]; an unconfirmed earlier try of the same amount is retried with its key. */
    fun convert(diamonds: Long) {
        // For example, with pendingConvert as (500, k), convert(500) resends k, while convert(400)
        // gets a new random UUID.
        val key = pendingConvert?.takeIf { it.first == diamonds }?.second ?: UUID.randomUUID().toString()
        // The form is marked busy before the launch, so closeConvert ignores close requests until
        // ConvertAction finishes.
        _state.update { it.copy(convert = ConvertUi(it.convert.isOpen, true, null)) }
        viewModelScope.launch { ConvertAction(this@WalletViewModel, diamonds, key).run() }
    }

    /** Saves the birthday; [onFailed] runs when the save did not go through. */
    fun saveDateOfBirth(date: LocalDate, onFailed: () -> Unit) {
        // birthdayFailed is reset here so the check after the save reflects only this attempt.
        _state.update { it.copy(savingBirthday = true, birthdayFailed = false) }
        viewModelScope.launch {
            SaveBirthdayAction(this@WalletViewModel, date).run()
            // This runs in viewModelScope after the save has finished.
            if (_state.value.birthdayFailed) onFailed()
        }
    }

    companion object {
        /** Resets the convert form when no conversion is available. */
        @JvmStatic
        fun pickConvertState(convert: ConvertUi, state: WalletUiState): ConvertUi =
            if (state.conversion == null) ConvertUi(false, false, null) else convert
    }

}
