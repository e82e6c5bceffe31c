package com.telrelio.core.view.simplecallback;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * Empty Animator listener and update listener; override only the callbacks needed.
 */
public class SimpleAnimatorLisenter implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
