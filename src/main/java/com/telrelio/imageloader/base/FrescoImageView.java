/*
 * A SimpleDraweeView that records what to load and how, then passes itself to
 * FrescoRequestFactory, which reads that state back through the FrescoImage getters to build image
 * requests and a controller. loadImageWithLowThumbnail is the entry point. It stores the URLs and
 * placeholder, picks local or network setup by URL scheme, and attaches the resulting controller.
 * Animation, tap-to-retry, listener and postprocessor setters only change fields, so they matter
 * on the next load. Rounding and scale setters act on the hierarchy at once.
 */
package com.telrelio.imageloader.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

import com.facebook.drawee.interfaces.DraweeController;
import fresco.FrescoImage;
import fresco.FrescoRequestFactory;

public abstract class FrescoImageView extends SimpleDraweeView implements FrescoImage {

    // http url: 需要下载的图片URL
    // local url: 本地图片
    // thumbnail url: 缩略图URL
    private String thumbnailUrl = null, lowThumbnailUrl = null;
    /**
     * Set to null on every load and assigned nowhere else in this class.
     */
    private String thumbnailPath = null;
    /**
     * A value of zero or below means no placeholder and no failure image.
     */
    private int defaultResID = 0;
    private boolean anim = true;
    private boolean tapToRetryEnabled = false;

    /**
     * lowImageRequest stays null for local images and is built only on the network path.
     */
    private ImageRequest imageRequest, lowImageRequest;
    private ControllerListener controllerListener;
    private DraweeController draweeController;
    private Postprocessor postProcessor;


    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The low request is cleared so the controller built next does not pick up a low-resolution
     * request left over from an earlier network load.
     */
    private void setupLocalImage() {
        this.imageRequest = FrescoRequestFactory.buildLocalRequest(this);
        this.lowImageRequest = null;

        this.draweeController = FrescoRequestFactory.buildController(this);
        setController(this.draweeController);
    }

    /**
     * Both requests must be assigned before buildController runs, because the factory reads them
     * back from this view through the getters.
     */
    private void setupNetworkImage() {
        this.imageRequest = FrescoRequestFactory.buildNetworkRequest(this);
        this.lowImageRequest = FrescoRequestFactory.buildLowRequest(this);

        this.draweeController = FrescoRequestFactory.buildController(this);
        setController(this.draweeController);
    }

    @Override
    public boolean isAnim() {
        return anim;
    }

    @Override
    public ControllerListener getControllerListener() {
        return controllerListener;
    }

    @Override
    public int getDefaultResID() {
        return defaultResID;
    }

    /**
     * Returns the controller actually attached to the view, not the draweeController field, so it
     * also reflects a controller set directly through setController.
     */
    @Override
    public DraweeController getDraweeController() {
        return getController();
    }

    @Override
    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    @Override
    public ImageRequest getLowImageRequest() {
        return lowImageRequest;
    }

    @Override
    public String getLowThumbnailUrl() {
        return lowThumbnailUrl;
    }

    @Override
    public Postprocessor getPostProcessor() {
        return postProcessor;
    }

    /**
     * Falls back to a fresh default RoundingParams when the hierarchy has none, so the chained
     * setters below always have an object; they hand it back through setRoundingParmas, so changes
     * take effect either way.
     */
    public RoundingParams getRoundingParams() {
        RoundingParams roundingParams = getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        return roundingParams;
    }

    @Override
    public boolean getTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    @Override
    public String getThumbnailPath() {
        return thumbnailPath;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void loadImage(String url, int defaultResID) {
        loadImageWithLowThumbnail(null, url, defaultResID);
    }

    /**
     * lowThumbnail may be null, as loadImage passes; it is only stored here and handed on through
     * getLowThumbnailUrl.
     */
    public void loadImageWithLowThumbnail(String lowThumbnail, String url, int defaultResID) {
        // An OutOfMemoryError anywhere in this block is swallowed, and whichever fields were
        // already assigned keep their new values.
        try {
            this.thumbnailPath = null;
            this.thumbnailUrl = url;
            this.lowThumbnailUrl = lowThumbnail;
            this.defaultResID = defaultResID;

            GenericDraweeHierarchy hierarchy = getHierarchy();
            // With defaultResID 0, both images are cleared, so a placeholder from an earlier load
            // does not linger on the reused view.
            if (defaultResID > 0) {
                hierarchy.setPlaceholderImage(defaultResID, ScalingUtils.ScaleType.CENTER_CROP);
                hierarchy.setFailureImage(defaultResID, ScalingUtils.ScaleType.CENTER_CROP);
            } else {
                hierarchy.setPlaceholderImage(null);
                hierarchy.setFailureImage(null);
            }

            if (TextUtils.isEmpty(this.thumbnailUrl) || !(this.thumbnailUrl.startsWith("http://") || this.thumbnailUrl.startsWith("https://"))) {
                setupLocalImage();
            } else {
                setupNetworkImage();
            }
        } catch (OutOfMemoryError ignored) {
        }
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    /**
     * Like the tap-to-retry, listener and postprocessor setters, this only stores a field for the
     * factory to read on the next load.
     */
    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public void setBorder(int color, float width) {
        setRoundingParmas(getRoundingParams().setBorder(color, width));
    }

    /**
     * OVERLAY_COLOR paints the given color outside the circle rather than clipping the bitmap, so
     * the color should match what lies behind the view.
     */
    public void setCircle(int color) {
        setRoundingParmas(getRoundingParams().setRoundAsCircle(true).setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR).setOverlayColor(color));
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setCornerRadius(float radius) {
        setRoundingParmas(getRoundingParams().setCornersRadius(radius));
    }

    public void setPostProcessor(Postprocessor postProcessor) {
        this.postProcessor = postProcessor;
    }

    public void setRoundingParmas(RoundingParams params) {
        getHierarchy().setRoundingParams(params);
    }

    public void setTapToRetryEnabled(boolean tapToRetryEnabled) {
        this.tapToRetryEnabled = tapToRetryEnabled;
    }

    public void setCornerRadius(float radius, int overlayColor) {
        setRoundingParmas(getRoundingParams().setCornersRadius(radius).setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR).setOverlayColor(overlayColor));
    }
}
