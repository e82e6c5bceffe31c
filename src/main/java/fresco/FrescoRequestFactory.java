package fresco;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Builds the Fresco requests and the controller for a FrescoImage from its load parameters.
 */
public final class FrescoRequestFactory {

    private FrescoRequestFactory() {
    }

    /**
     * The picture at the view's http(s) URL, through its post-processor if it has one.
     */
    public static ImageRequest buildNetworkRequest(FrescoImage image) {
        return buildRequest(Uri.parse(image.getThumbnailUrl()), image);
    }

    /**
     * The low-resolution picture shown while the full one loads; null when there is none.
     */
    public static ImageRequest buildLowRequest(FrescoImage image) {
        String lowUrl = image.getLowThumbnailUrl();
        if (TextUtils.isEmpty(lowUrl)) {
            return null;
        }
        return buildRequest(Uri.parse(lowUrl), image);
    }

    /**
     * A local picture: a URI with a scheme (file://, res://, content://…) or a plain file path.
     * With no URL the default resource is shown, and with neither there is no request.
     */
    public static ImageRequest buildLocalRequest(FrescoImage image) {
        String local = image.getThumbnailPath();
        if (TextUtils.isEmpty(local)) {
            local = image.getThumbnailUrl();
        }
        Uri uri;
        if (!TextUtils.isEmpty(local)) {
            uri = local.contains("://") ? Uri.parse(local) : UriUtil.getUriForFile(new File(local));
        } else if (image.getDefaultResID() > 0) {
            uri = UriUtil.getUriForResourceId(image.getDefaultResID());
        } else {
            return null;
        }
        return buildRequest(uri, image);
    }

    private static ImageRequest buildRequest(Uri uri, FrescoImage image) {
        return ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(image.getPostProcessor())
                .build();
    }

    /**
     * The controller for the view's current requests; it reuses the view's old controller.
     */
    @SuppressWarnings("unchecked")
    public static DraweeController buildController(FrescoImage image) {
        return Fresco.newDraweeControllerBuilder()
                .setImageRequest(image.getImageRequest())
                .setLowResImageRequest(image.getLowImageRequest())
                .setAutoPlayAnimations(image.isAnim())
                .setTapToRetryEnabled(image.getTapToRetryEnabled())
                .setControllerListener(image.getControllerListener())
                .setOldController(image.getDraweeController())
                .build();
    }
}
