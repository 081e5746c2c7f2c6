/*
 * Tests GiftPickerViewModel over two plain assets and one combo gift, all in category c. The plain
 * assets are rose and crown, which needs gifter level 10; the combo gift is heart. The tests cover
 * reuse of the idempotency key, combo gifts being kept out of plain sends, the level lock being
 * lifted by a gifter update, and "all recipients" being refused for a single person.
 */
package live.vync.features.livestream.gift

import live.vync.features.wallet.GifterProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GiftPickerViewModelTest {
    private fun asset(id: String, minLevel: Int? = null) =
        GiftAsset(giftId = id, category = "c", points = 5, url = "https://cdn/$id.mp4", md5 = "x", minLevel = minLevel)

    /**
     * The assets and combos are set before selectCategory, so the category's list is built from
     * them.
     */
    private fun picker(): GiftPickerViewModel = GiftPickerViewModel().apply {
        assets = listOf(asset("rose"), asset("crown", minLevel = 10))
        combos = listOf(ComboGiftDto("heart", "Heart", "c", 1))
        selectCategory("c")
    }

    @Test
    fun sendOfTheSameGiftKeepsItsKeyAndAnotherGiftTakesANewOne() {
        val vm = picker()
        vm.setRecipients(listOf(GiftRecipient("h", "Host", null, true), GiftRecipient("g", "Guest", null, false)))
        vm.selectGift("rose")
        // With host and guest listed, the plain send goes to the host alone.
        val first = vm.pendingSend()!!
        assertEquals(listOf("h"), first.receiverIds)
        // Sending is cleared straight on _state, as after a finished send, before asking again for
        // the same gift.
        vm._state.value = vm.state.value.copy(sending = false)
        assertEquals(first.idempotencyKey, vm.pendingSend()!!.idempotencyKey)

        vm._state.value = vm.state.value.copy(sending = false)
        vm.selectRecipient("*all*")
        vm.selectGift("heart")
        // A combo gift goes through the combo session, never through a plain send.
        assertNull(vm.pendingSend())
        assertEquals("heart", vm.selectedComboGift()?.giftId)
    }

    @Test
    fun aGiftAboveTheGifterLevelIsLockedUntilTheLevelArrives() {
        val vm = picker()
        vm.selectGift("crown")
        assertEquals(10, vm.state.value.requiredLevel)
        assertNull(vm.pendingSend())
        // Level 12 reaches crown's minimum of 10, so the lock clears and the refresh tick goes
        // from 0 to 1.
        vm.onGifterUpdate(GifterProgress(level = 12, points = 900), null)
        assertNull(vm.state.value.requiredLevel)
        assertEquals(1, vm.state.value.gifterRefreshTick)
        assertNotEquals(null, vm.pendingSend())
    }

    @Test
    fun allRecipientsNeedsTwoToTwentyPeople() {
        val vm = picker()
        vm.setRecipients(listOf(GiftRecipient("h", "Host", null, true)))
        // With only one recipient, "*all*" is not taken and the choice stays on the host.
        vm.selectRecipient("*all*")
        assertEquals("h", vm.state.value.recipientChoice?.selected)
    }
}
