/*
 * WeChat pay callback activity in the wxapi package, inheriting all behaviour from
 * WXEntryBaseActivity.
 */
package com.telrelio.shemen.wxapi

import com.telrelio.shemen.wxhelper.WXEntryBaseActivity

class WXPayEntryActivity : WXEntryBaseActivity()
