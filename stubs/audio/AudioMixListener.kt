/*
 * Stands in for the native audio mixer's callback (audio.AudioMixListener): the progress of a
 * mix in percent, then its end.
 */
package audio

interface AudioMixListener {
    fun onProcess(progress: Int)
    fun onComplete()
}
