/*
 * Load parameters of an image view: FrescoRequestFactory builds image requests from its URLs, path
 * and post-processor, and a controller from the remaining values.
 */
package fresco;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * The load parameters of a Fresco image view, read by FrescoRequestFactory.
 */
public interface FrescoImage {

    String getThumbnailUrl();

    String getLowThumbnailUrl();

    String getThumbnailPath();

    /**
     * Used only when the path and the URL are both empty, and only if it is above zero.
     */
    int getDefaultResID();

    boolean isAnim();

    boolean getTapToRetryEnabled();

    ControllerListener getControllerListener();

    DraweeController getDraweeController();

    ImageRequest getImageRequest();

    ImageRequest getLowImageRequest();

    Postprocessor getPostProcessor();
}
