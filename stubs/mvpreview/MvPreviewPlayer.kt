/*
 * Stands in for the native MV preview player's callback (mvpreview.MvPreviewPlayer.Listener):
 * the play position 0..1 and the end of the preview.
 */
package mvpreview

class MvPreviewPlayer {
    interface Listener {
        fun onPlayProgress(progress: Float)
        fun onChorusMVPlayFinish()
    }
}
