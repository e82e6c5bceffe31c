/*
 * Drives the wallet screens through MineStart: each test opens the wallet, acts on it with taps
 * and typed text, then checks what the server was asked and what the screen shows. One test pays a
 * recharge and checks the payment request and the toast, one turns the screen while the recharge
 * sheet is open, and one opens the records list and switches its filter. The tests share only the
 * MineStart instance, which tearDown stops after each test.
 */
package com.telrelio.modules.mine.business.wallet.page

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.wallet.views.RechargeBottomDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Part K, wallet (job 92): the balance, and a recharge that the billing stand-in leaves unpaid; its records (93). */
@RunWith(RobolectricTestRunner::class)
class WalletTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own MineStart.
     */
    private val mine = MineStart()

    /**
     * JUnit runs this after each test, also after a failed assertion, so stop is always called.
     */
    @After
    fun tearDown() = mine.stop()

    @Test
    fun walletShowsItsBalanceAndARechargeEndsUnpaid() {
        val activity = mine.open(WalletActivity::class.java) { WalletActivity.launch(it) }
        assertEquals("88.50", activity.findViewById<TextView>(R.id.rechargeUsableCountView).text.toString())

        val input = activity.findViewById<TextView>(R.id.walletChargeInputView)
        mine.start.tap(input)
        input.setText("100")
        mine.start.tap(activity.findViewById<View>(R.id.walletChargeInputButton))
        // The sheet is found by its tag; if no fragment has that tag, the cast throws and the test
        // fails.
        val dialog = activity.supportFragmentManager.findFragmentByTag("charge") as DialogFragment
        mine.start.tap(dialog.requireView().findViewById<View>(R.id.payItemAli))
        mine.start.tap(dialog.requireView().findViewById<View>(R.id.rechargeButton))

        // single() fails unless exactly one pay request was sent, so no request and two requests
        // both fail here.
        val pay = mine.requests("/wallet/recharge/pay").single()
        assertEquals("ali_pay", pay.params["channel"])
        assertEquals("100", pay.params["recharge_amount"])
        assertEquals("支付失败, 请联系客服", ShadowToast.getTextOfLatestToast())
    }

    /** Job 92: the recharge sheet open while the screen turns (the wallet is re-created) closes, where the re-creation crashed. */
    @Test
    fun rechargeSheetClosesWhenTheScreenTurns() {
        val host = mine.openMineTab()
        WalletActivity.launch(host)
        // Reads the started intents one by one until one names WalletActivity; if they run out
        // first, first() throws.
        val intent = generateSequence { shadowOf(host).nextStartedActivity }.first { it.component?.className == WalletActivity::class.java.name }
        // The activity is built here rather than through mine.open so that the test holds the
        // controller that configurationChange needs below.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup()
        mine.start.settle()
        val activity = wallet.get()
        val input = activity.findViewById<TextView>(R.id.walletChargeInputView)
        mine.start.tap(input)
        input.setText("100")
        mine.start.tap(activity.findViewById<View>(R.id.walletChargeInputButton))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("charge") is RechargeBottomDialog)

        // This is a copy of the current configuration with landscape orientation. The wallet must
        // come back as a new instance, with no fragment tagged charge and no dialog still showing.
        wallet.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        mine.start.settle()
        val turned = wallet.get()
        assertNotSame(activity, turned)
        assertNull(turned.supportFragmentManager.findFragmentByTag("charge"))
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun job93_walletRecordsShowAndFilter() {
        val wallet = mine.open(WalletActivity::class.java) { WalletActivity.launch(it) }
        mine.start.tap(wallet.findViewById<View>(R.id.walletDetailButton))
        val records = mine.next(wallet, WalletOrderListActivity::class.java)
        // The list opens with filter 0; tapping a filter tab below sends another request, with
        // filter 2, from page 1.
        assertEquals("0", mine.requests("/wallet/record/list").single().params["filter_id"])
        assertTrue(mine.screen(records).containsAll(listOf("金额明细", "全部", "消费", "充值V币", "+600")))

        mine.tapText(records.window.decorView, "消费")
        val filtered = mine.requests("/wallet/record/list").last()
        assertEquals("2", filtered.params["filter_id"])
        assertEquals("1", filtered.params["page"])
    }
}
