package com.telrelio.core.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrelio.core.component.PageStateLayer;
import com.telrelio.core.component.intentparam.IntentParamBinder;
import com.telrelio.core.view.dialog.CommonLoadingDialog;

/**
 * Base of the app's fragments.
 * <ol>
 * <li>onCreate fills the BindIntentParam fields from the arguments;</li>
 * <li>onCreateView inflates getLayoutId() (inside a frame that also holds the loading / empty /
 * error cover);</li>
 * <li>onViewCreated calls initAfterCreate(contentView, savedInstanceState) with the inflated
 * layout, then initImmersionBar() when immersionBarEnabled() and the fragment is visible;</li>
 * <li>initImmersionBar() runs again each time the fragment is shown (hidden -> shown, or
 * becoming the visible page of a pager).</li>
 * </ol>
 * Java, so that Kotlin callers can use isUnSafeState / isSafeState both as calls and as
 * properties.
 */
public abstract class BaseFragment extends Fragment {

    private PageStateLayer mStateLayer;
    private FrameLayout mRootLayout;
    private CommonLoadingDialog mFloatLoadingDialog;

    protected abstract int getLayoutId();

    /**
     * A page may build its own content view; null (the default) inflates getLayoutId().
     */
    @Nullable
    protected View genContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    /**
     * Sets up the page once its layout is inflated. contentView is the root of getLayoutId().
     */
    protected void initAfterCreate(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Status bar styling of this page; called only when immersionBarEnabled() is true.
     */
    protected void initImmersionBar() {
    }

    protected boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Handles the back key of the hosting SingleFragmentActivity in its place: by default it
     * finishes the activity.
     */
    public void onBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentParamBinder.bind(this, getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootLayout = new FrameLayout(inflater.getContext());
        View content = genContentView(inflater, mRootLayout);
        if (content == null) {
            content = inflater.inflate(getLayoutId(), mRootLayout, false);
        }
        mRootLayout.addView(content);
        return mRootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View content = mRootLayout != null && mRootLayout.getChildCount() > 0 ? mRootLayout.getChildAt(0) : view;
        initAfterCreate(content, savedInstanceState);
        if (!isHidden() && getUserVisibleHint()) {
            applyImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyImmersionBar();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            applyImmersionBar();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoadingFloatDialog();
        mStateLayer = null;
        mRootLayout = null;
        super.onDestroyView();
    }

    private void applyImmersionBar() {
        if (getView() != null && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public boolean isViewUncreated() {
        return getView() == null;
    }

    /**
     * True while the fragment is attached to a live activity, so it may touch context and UI.
     */
    public boolean isSafeState() {
        FragmentActivity activity = getActivity();
        return isAdded() && !isDetached() && activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isUnSafeState() {
        return !isSafeState();
    }

    /**
     * True while the page is resumed and shown to the user.
     */
    @SuppressWarnings("deprecation")
    public boolean inShowState() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    public boolean unVisible() {
        return !inShowState();
    }

    public void showLoadingFloatDialog() {
        if (isUnSafeState()) {
            return;
        }
        if (mFloatLoadingDialog == null) {
            mFloatLoadingDialog = new CommonLoadingDialog(requireContext());
        }
        mFloatLoadingDialog.showDefault();
    }

    public void dismissLoadingFloatDialog() {
        if (mFloatLoadingDialog != null && mFloatLoadingDialog.isShowing()) {
            mFloatLoadingDialog.dismiss();
        }
    }

    /**
     * A spinner over the page content.
     */
    public void showLoading() {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showLoading();
        }
    }

    /**
     * Removes the loading / empty / error cover.
     */
    public void dismissLoading() {
        if (mStateLayer != null) {
            mStateLayer.dismiss();
        }
    }

    public void showEmpty() {
        showEmpty(null);
    }

    /**
     * The empty cover with msg (a default text when msg is empty).
     */
    public void showEmpty(String msg) {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showMessage(msg == null || msg.isEmpty() ? PageStateLayer.EMPTY_MSG : msg, 0);
        }
    }

    public void showError() {
        showImmediateError();
    }

    /**
     * The error cover with error as its text (a default text when error is empty).
     */
    public void showError(String error) {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showMessage(error == null || error.isEmpty() ? PageStateLayer.ERROR_MSG : error, 0);
        }
    }

    /**
     * The error cover over the whole page.
     */
    public void showImmediateError() {
        PageStateLayer layer = stateLayer();
        if (layer != null) {
            layer.showMessage(PageStateLayer.ERROR_MSG, 0);
        }
    }

    private PageStateLayer stateLayer() {
        if (mStateLayer == null && mRootLayout != null) {
            mStateLayer = new PageStateLayer(mRootLayout);
        }
        return mStateLayer;
    }
}
