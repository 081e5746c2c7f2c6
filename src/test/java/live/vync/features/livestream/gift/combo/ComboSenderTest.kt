/*
 * Tests ComboSender on runTest's virtual clock. Each sender lives in backgroundScope. It is given
 * a send function that records the batch and returns the test's outcome, the scheduler's current
 * time as its clock, and a fixed balance. Outcomes are collected from the moment the sender is
 * built. The tests cover taps merging into numbered batches of one combo, retries after rate
 * limiting, giving up after three retries, and refusing or capping a combo by the coin balance.
 */
package live.vync.features.livestream.gift.combo

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Sending a combo gift: taps become numbered batches, and the server's answers become outcomes. */
@OptIn(ExperimentalCoroutinesApi::class)
class ComboSenderTest {
    private val sent = ArrayList<ComboBatch>()
    private val outcomes = ArrayList<SendOutcome>()

    private fun TestScope.sender(balance: Long? = 1_000L, answer: (ComboBatch) -> SendOutcome): ComboSender {
        val sender = ComboSender(
            backgroundScope,
            { batch -> sent.add(batch); answer(batch) },
            { testScheduler.currentTime },
            { false },
            { balance },
        )
        // UNDISPATCHED starts the collector at once, so no outcome emitted before the first
        // suspension is missed.
        backgroundScope.launch(start = CoroutineStart.UNDISPATCHED) { sender.outcomes.collect { outcomes.add(it) } }
        return sender
    }

    /** Moves the virtual clock on by [ms] and runs what is due; the sender runs in the background scope. */
    private fun TestScope.after(ms: Long) {
        // advanceTimeBy runs only tasks due strictly before the new time; runCurrent then runs
        // those due exactly at it.
        advanceTimeBy(ms)
        runCurrent()
    }

    @Test
    fun tapsDuringTheRingAreSentAsOneComboInNumberedBatches() = runTest {
        val sender = sender { batch -> SendSucceeded(batch.count, 990L, null, null) }
        sender.send(10, "rose", null, listOf("host"))
        // This lets the first batch go out before the taps, so the taps form the second batch.
        runCurrent()
        sender.tap()
        sender.tap()
        after(3_500)

        // The send is batch 1 with count 1, and the two taps are batch 2 with count 2, both under
        // one combo id.
        assertEquals(listOf(1, 2), sent.map { it.batchSeq })
        assertEquals(listOf(1, 2), sent.map { it.count })
        assertEquals(1, sent.map { it.comboId }.distinct().size)
        assertEquals(listOf("host"), sent.first().receiverIds)
        assertTrue(outcomes.all { it is SendSucceeded })
        // After the 3.5 s of virtual time, the combo's UI state has been cleared.
        assertEquals(null, sender.uiState.value)
    }

    @Test
    fun aThrottledBatchIsRetriedUntilTheServerTakesIt() = runTest {
        var calls = 0
        // The first two answers are RateLimited and the third succeeds, so the same batch 1 is
        // sent three times.
        sender { batch -> if (++calls < 3) RateLimited else SendSucceeded(batch.count, null, null, null) }
            .send(5, "star", "host", null)
        after(4_000)

        assertEquals(3, sent.size)
        assertTrue(sent.all { it.batchSeq == 1 })
        assertEquals(1, outcomes.size)
        assertTrue(outcomes.single() is SendSucceeded)
    }

    @Test
    fun aBatchThatKeepsFailingGivesUpAfterThreeRetries() = runTest {
        sender { SendFailed("offline") }.send(5, "star", null, null)
        after(5_000)

        // One try plus three retries makes four sends, and only the final failure is reported.
        assertEquals(4, sent.size)
        assertEquals(listOf<SendOutcome>(SendFailed("offline")), outcomes)
    }

    @Test
    fun aComboDearerThanTheBalanceIsNotStarted() = runTest {
        // Three recipients at 10 coins each cost 30, over a balance of 20.
        sender(balance = 20L) { SendSucceeded(1, null, null, null) }.send(10, "rose", null, listOf("a", "b", "c"))
        // Nothing is sent, because 3 × 10 = 30 exceeds the balance of 20.
        runCurrent()

        assertTrue(sent.isEmpty())
        assertEquals(listOf<SendOutcome>(InsufficientCoins(20L)), outcomes)
    }

    @Test
    fun tapsAfterTheFirstAckStillCountAgainstTheBalance() = runTest {
        // The first batch's answer leaves 15 coins: one more 10-coin tap fits, a second does not.
        val sender = sender { batch -> SendSucceeded(batch.count, 15L, null, null) }
        // The first batch (count 1) is acknowledged with 15 coins left.
        sender.send(10, "rose", null, null)
        runCurrent()
        sender.tap()
        // The first tap's 10 coins fit in 15; the second would need 20, so it becomes
        // InsufficientCoins(15) and the second batch carries count 1.
        sender.tap()
        after(3_500)

        assertEquals(listOf(1, 1), sent.map { it.count })
        assertTrue(InsufficientCoins(15L) in outcomes)
    }
}
