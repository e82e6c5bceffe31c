package com.telrelio.modules.businessbase.component.activity;

import com.telrelio.core.component.activity.BaseActivity;

/**
 * 业务方自己的BaseActivity，以便于业务方集成BaseActivity
 */
public abstract class BusinessBaseActivity extends BaseActivity {
}
