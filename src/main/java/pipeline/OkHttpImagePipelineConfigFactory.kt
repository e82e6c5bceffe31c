package pipeline

import android.content.Context
import android.graphics.Bitmap
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Builds Fresco's ImagePipelineConfig with a network fetcher that downloads images through the given OkHttpClient
 * (so its interceptors and TLS settings apply to every image request).
 */
object OkHttpImagePipelineConfigFactory {

    @JvmStatic
    fun newBuilder(context: Context, client: OkHttpClient): Builder =
        Builder(ImagePipelineConfig.newBuilder(context).setNetworkFetcher(OkHttpNetworkFetcher(client)))

    /** The pipeline builder under the names that ImageLoader calls. */
    class Builder internal constructor(private val builder: ImagePipelineConfig.Builder) {

        /** Downsampling of decoded images. */
        fun K(enabled: Boolean): Builder {
            builder.setDownsampleEnabled(enabled)
            return this
        }

        /** Resize and rotation of network images. */
        fun M(enabled: Boolean): Builder {
            builder.setResizeAndRotateEnabledForNetwork(enabled)
            return this
        }

        fun setBitmapsConfig(config: Bitmap.Config): Builder {
            builder.setBitmapsConfig(config)
            return this
        }

        /** The finished config. */
        fun I(): ImagePipelineConfig = builder.build()
    }

    private class OkHttpNetworkFetcher(private val client: OkHttpClient) : BaseNetworkFetcher<FetchState>() {

        override fun createFetchState(consumer: Consumer<EncodedImage>, context: ProducerContext): FetchState =
            FetchState(consumer, context)

        override fun fetch(fetchState: FetchState, callback: NetworkFetcher.Callback) {
            val call = client.newCall(Request.Builder().url(fetchState.uri.toString()).get().build())
            fetchState.context.addCallbacks(object : BaseProducerContextCallbacks() {
                override fun onCancellationRequested() {
                    call.cancel()
                }
            })
            call.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    response.use { r ->
                        val body = r.body()
                        if (!r.isSuccessful || body == null) {
                            callback.onFailure(IOException("Unexpected HTTP code " + r.code() + " for " + r.request().url()))
                            return
                        }
                        try {
                            val length = body.contentLength()
                            callback.onResponse(body.byteStream(), if (length < 0) 0 else length.toInt())
                        } catch (e: Exception) {
                            callback.onFailure(e)
                        }
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    if (call.isCanceled) callback.onCancellation() else callback.onFailure(e)
                }
            })
        }
    }
}
