/*
 * A concrete view with no behaviour of its own on top of FrescoImageView; its three constructors
 * forward unchanged, so it can be built in code or inflated from XML.
 */
package com.telrelio.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.telrelio.imageloader.base.FrescoImageView;

public class WebImageView extends FrescoImageView {
    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
