/*
 * Drives the combo purchase screen under Robolectric. A logged-in user opens the VIP manager, taps
 * the "专家报告会员" row and lands on ComboActivity. The first test checks the loaded product, the price
 * and the first card before paying. Both tests use one MineStart helper built with "minevip" and
 * read back the requests it recorded by path to see what the screen sent. tearDown stops the
 * helper after each test.
 */
package com.telrelio.modules.mine.business.combo.page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.vip.page.VipManagerPage
import vip.VipManagerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Part K, combo purchase (job 94), opened from a report membership of the VIP manager; the Alipay stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner::class)
class ComboTest {

    /**
     * JUnit builds a new ComboTest for each test method, so every test gets its own helper.
     */
    private val mine = MineStart("minevip")

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job94_comboPaysTheRestByAlipayAndEndsUnpaid() {
        // Login is set up before the manager opens, so the manager loads as a logged-in user.
        MineStart.loggedIn()
        val manager = mine.open(VipManagerPage::class.java) { VipManagerNavigator.openVipManager(it) }
        assertTrue(mine.describe(manager), mine.screen(manager).contains("专家报告会员"))
        mine.tapText(manager.window.decorView, "专家报告会员")
        val combo = mine.next(manager, ComboActivity::class.java)

        // The product list request carries the membership's pay_pid, rp1. VipTest removes that
        // field to check that the combo still opens.
        assertEquals("rp1", mine.requests("/pay/product/list").last().params["pay_pid"])
        assertEquals("月卡", combo.findViewById<TextView>(R.id.internalComboTitle).text.toString())
        assertEquals("25元", combo.findViewById<TextView>(R.id.comboNeedPayRMBValue).text.toString())
        // The combo list has room: its first card is laid out on the screen.
        val card = combo.findViewById<RecyclerView>(R.id.internalComboRecyclerView).getChildAt(0)
        assertTrue(card != null && card.height > 0 && card.getGlobalVisibleRect(Rect()))

        // Alipay is chosen first and then the pay button is tapped. single() below also proves
        // that one tap sends exactly one pay request.
        mine.start.tap(combo.findViewById<View>(R.id.comboAliPayLayout))
        mine.start.tap(combo.findViewById<View>(R.id.comboPayButton))

        val pay = mine.requests("/wallet/recharge/pay").single()
        assertEquals("ali_pay", pay.params["channel"])
        assertEquals("l9", pay.params["pay_lid"])
        // The run ends on this failure toast with no status query after it, which is what "ends
        // unpaid" means here.
        assertEquals("支付失败, 请联系客服", ShadowToast.getTextOfLatestToast())
        assertTrue(mine.requests("/wallet/recharge/query").isEmpty())
    }

    /** Guards against a fault: with only Alipay offered, the hidden WeChat option was the default. */
    @Test
    fun job94_comboPaysByTheOnlyOfferedAlipayWithoutChoosingIt() {
        MineStart.loggedIn()
        val manager = mine.open(VipManagerPage::class.java) { VipManagerNavigator.openVipManager(it) }
        mine.tapText(manager.window.decorView, "专家报告会员")
        val combo = mine.next(manager, ComboActivity::class.java)

        // No payment option is tapped here, yet the channel must still come out as ali_pay.
        mine.start.tap(combo.findViewById<View>(R.id.comboPayButton))

        assertEquals(listOf("ali_pay"), mine.requests("/wallet/recharge/pay").map { it.params["channel"] })
    }
}
