/*
 * WeChat callback activity in the nightly wxapi package, inheriting all behaviour from
 * WXEntryBaseActivity.
 */
package com.telrelio.shemen.nightly.wxapi

import com.telrelio.shemen.wxhelper.WXEntryBaseActivity

class WXEntryActivity: WXEntryBaseActivity()
