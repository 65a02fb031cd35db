/*
 * Creates an SVGAImageView once, opens the named asset and decodes it with SVGAParser; when
 * decoding completes, the decoded item is set on the view and started.
 */
package svga

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.IOException

/** An SVGA animation from the app's assets, looping, inside a composable. */
@Composable
fun LiveSvgaView(assetName: String, modifier: Modifier = Modifier) {
    // With no update block, the factory runs once per view, so a later change of assetName does
    // not load another animation.
    AndroidView(
        factory = { context ->
            SVGAImageView(context).also { view ->
                val stream = try {
                    context.assets.open(assetName)
                } catch (e: IOException) {
                    // No such asset: the view stays empty.
                    null
                }
                stream?.let {
                    SVGAParser(context).decodeFromInputStream(it, assetName, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            view.setVideoItem(videoItem)
                            view.startAnimation()
                        }

                        // A decode error leaves the view empty, as a missing asset does.
                        override fun onError() {}
                    }, true, null, assetName)
                }
            }
        },
        modifier = modifier,
    )
}
