/*
 * Hosts the one fragment a subclass supplies, inside a FrameLayout built in code, so no layout
 * resource is needed. onCreate gives the fragment the activity's mIntentData as arguments and adds
 * or shows it under the tag "SingleFragment". onBackPressed then hands back presses to that
 * fragment when it is a BaseFragment.
 */
package com.telrelio.modules.businessbase.component.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telrelio.core.R;
import com.telrelio.core.component.fragment.BaseFragment;
import com.telrelio.core.component.fragment.FragmentUtil;

public abstract class SingleFragmentActivity extends BusinessBaseActivity {
    /**
     * Assigned in onCreate and read by onBackPressed; it is null until onCreate has run.
     */
    protected Fragment currentFragment = null;

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout contentView = new FrameLayout(this);
        // The container needs this id before addOrShowFragment, which places the fragment by
        // container id.
        contentView.setId(R.id.core_id_fragment_container);
        setContentView(contentView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //构建Fragment，并Add/Show
        Fragment fragment = createFragment();
        // Replaces any arguments createFragment may already have set on the fragment.
        fragment.setArguments(mIntentData);
        currentFragment = fragment;
        FragmentUtil.INSTANCE.addOrShowFragment(fragmentManager, fragment, R.id.core_id_fragment_container, "SingleFragment");
    }

    /**
     * 需要Single Activity的继承者返回一个fragment实例
     *
     * @return 返回容许的fragment
     */
    @NonNull
    protected abstract Fragment createFragment();

    @Override
    public void onBackPressed() {
        // A BaseFragment handles the back press in the activity's place (by default it finishes it).
        BaseFragment baseFragment = (currentFragment instanceof BaseFragment) ? (BaseFragment) currentFragment : null;
        // Fragments that are not BaseFragment, and a null currentFragment, fall through to the
        // default activity behaviour.
        if (baseFragment != null) {
            baseFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
