/*
 * Tests VIP membership. The manager lists memberships and opens a subscription with the row's pay
 * ids, and a report membership with pay_pid removed still opens the combo. A subscription priced
 * above the balance offers a recharge without paying. The helper is built with "minevip"; pages
 * open by navigator or by routing a URL. One test rewrites the manager's response file under
 * mine.data before opening.
 */
package com.telrelio.modules.mine.business.vip.page

import android.graphics.Rect
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.link.UrlRouter
import com.telrelio.modules.R
import com.telrelio.modules.mine.MineStart
import com.telrelio.modules.mine.business.combo.page.ComboActivity
import vip.VipManagerNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Part K, VIP: membership management (96) and subscribing with too small a balance, which ends unpaid (95). */
@RunWith(RobolectricTestRunner::class)
class VipTest {

    private val mine = MineStart("minevip")

    @After
    fun tearDown() = mine.stop()

    @Test
    fun job96_managerShowsTheMembershipsAndOpensTheSubscription() {
        MineStart.loggedIn()
        val manager = mine.open(VipManagerPage::class.java) { VipManagerNavigator.openVipManager(it) }
        assertEquals(1, mine.requests("/member/manage/info").size)
        assertTrue(mine.describe(manager), mine.screen(manager).containsAll(listOf("海外专家会员", "30V币/月", "专家报告会员")))

        mine.tapText(manager.window.decorView, "海外专家会员")
        val subscribe = mine.next(manager, VipSubscribePage::class.java)
        // The row's pay ids reach the subscribe page as intent extras.
        assertEquals("p1", subscribe.intent.getStringExtra("pay_pid"))
        assertEquals("l1", subscribe.intent.getStringExtra("pay_lid"))
    }

    /** Guards against a fault: a report membership without pay_pid crashed the app when tapped. */
    @Test
    fun job96_reportMembershipWithoutPayPidOpensTheCombo() {
        MineStart.loggedIn()
        val info = File(mine.data, "member/manage/info.json")
        // The comma and the pay_pid field are removed together so the JSON stays valid. The test
        // passes only if ComboActivity starts.
        info.writeText(info.readText().replace(",\"pay_pid\":\"rp1\"", ""))
        val manager = mine.open(VipManagerPage::class.java) { VipManagerNavigator.openVipManager(it) }

        mine.tapText(manager.window.decorView, "专家报告会员")
        mine.next(manager, ComboActivity::class.java)
    }

    @Test
    fun job95_subscribingAboveTheBalanceOffersRechargeAndStaysUnpaid() {
        MineStart.loggedIn()
        val page = mine.open(VipSubscribePage::class.java) {
            // Each query parameter of the route reaches the subscribe info request under the same
            // name.
            UrlRouter.route(it, "vzhandebug://m.example/article/vip?pay_pid=p1&pay_lid=l1&source=s1&article_id=a1")
        }
        val info = mine.requests("/member/subscribe/info").single().params
        assertEquals(listOf("p1", "l1", "s1", "a1"), listOf("pay_pid", "pay_lid", "source", "article_id").map { info[it] })
        assertEquals("30", page.findViewById<TextView>(R.id.price_textTv).text.toString())
        // The full-width brackets are part of the compared text.
        assertEquals("（13）", page.findViewById<TextView>(R.id.price_desc_tv).text.toString())
        // The subscription list has room: its first row is laid out on the screen.
        val row = page.findViewById<RecyclerView>(R.id.vip_sub_recycle).getChildAt(0)
        assertTrue(row != null && row.height > 0 && row.getGlobalVisibleRect(Rect()))

        // With the balance too small, paying shows a recharge prompt that names the balance, and
        // no pay request is sent.
        mine.start.tap(page.findViewById<android.view.View>(R.id.btn_pay))

        assertTrue(mine.screen(page).any { it.contains("当前余额5V币") })
        assertTrue(mine.requests("/member/subscribe/pay").isEmpty())
    }
}
