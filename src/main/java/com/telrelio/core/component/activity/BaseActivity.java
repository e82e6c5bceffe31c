package com.telrelio.core.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.telrelio.core.component.PageStateLayer;
import com.telrelio.core.component.intentparam.IntentParamBinder;
import com.telrelio.core.device.DpiUtil;
import com.telrelio.core.device.StatusBarUtils;
import com.telrelio.core.view.dialog.CommonLoadingDialog;

/**
 * Base of the app's activities. onCreate copies the intent extras into mIntentData and fills the
 * BindIntentParam fields from them; subclasses then set their own content. It also offers a
 * floating loading dialog and a loading / empty / error cover over the content.
 * <p>
 * Java, so that Kotlin callers can use isSafeState / isUnSafeState / isOnStop both as calls and as
 * properties.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Height kept free above the non-immediate error cover for the page's title bar.
     */
    private static final float TOP_BAR_HEIGHT_DP = 44f;

    /**
     * The intent extras (never null after onCreate).
     */
    protected Bundle mIntentData;

    private boolean mStopped = true;
    private CommonLoadingDialog mFloatLoadingDialog;
    private PageStateLayer mStateLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        mIntentData = extras != null ? extras : new Bundle();
        IntentParamBinder.bind(this, mIntentData);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStopped = true;
    }

    @Override
    protected void onDestroy() {
        dismissFloatLoadingDialog();
        super.onDestroy();
    }

    /**
     * True while the activity is not started (before onStart or after onStop).
     */
    public boolean isOnStop() {
        return mStopped;
    }

    /**
     * True while the activity may still show UI (not finishing, not destroyed).
     */
    public boolean isSafeState() {
        return !isFinishing() && !isDestroyed();
    }

    public boolean isUnSafeState() {
        return !isSafeState();
    }

    /**
     * Lets the content reach under a transparent status bar.
     */
    public void setCoverFullScreen() {
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    public void showFloatLoadingDialog() {
        if (isUnSafeState()) {
            return;
        }
        if (mFloatLoadingDialog == null) {
            mFloatLoadingDialog = new CommonLoadingDialog(this);
        }
        mFloatLoadingDialog.showDefault();
    }

    public void dismissFloatLoadingDialog() {
        if (mFloatLoadingDialog != null && mFloatLoadingDialog.isShowing()) {
            mFloatLoadingDialog.dismiss();
        }
    }

    public void showBaseActLoading() {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showLoading();
        }
    }

    public void dismissBaseActLoading() {
        if (mStateLayer != null) {
            mStateLayer.dismiss();
        }
    }

    public void showBaseActEmpty() {
        showBaseActEmpty(PageStateLayer.EMPTY_MSG);
    }

    public void showBaseActEmpty(String msg) {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showMessage(msg, 0);
        }
    }

    /**
     * The error cover below the status bar and title bar, so the title bar's back button stays
     * usable.
     */
    public void showBaseActError() {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            int top = StatusBarUtils.INSTANCE.getStatusBarHeight() + DpiUtil.dp2px(TOP_BAR_HEIGHT_DP);
            layer.showMessage(PageStateLayer.ERROR_MSG, top);
        }
    }

    /**
     * The error cover over the whole content, for pages without a title bar.
     */
    public void showBaseImmediateActError() {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showMessage(PageStateLayer.ERROR_MSG, 0);
        }
    }

    private PageStateLayer stateLayer() {
        if (mStateLayer == null) {
            View content = findViewById(android.R.id.content);
            if (!(content instanceof FrameLayout)) {
                return null;
            }
            mStateLayer = new PageStateLayer((FrameLayout) content);
        }
        return mStateLayer;
    }
}
