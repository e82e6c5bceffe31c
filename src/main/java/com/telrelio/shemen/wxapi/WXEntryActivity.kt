package com.telrelio.shemen.wxapi

import com.telrelio.shemen.wxhelper.WXEntryBaseActivity

/**
 * 此处WXEntryActivity类名是必须，微信API规定必须
 */
class WXEntryActivity : WXEntryBaseActivity()
