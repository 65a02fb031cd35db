/*
 * Stands in for the native audio editor's listener (audio.PlayerListener): asked whether the
 * player should be rebuilt after it was reset; the answer tells the editor if it was handled.
 */
package audio

interface PlayerListener {
    fun onPlayerReset(reset: Boolean): Boolean
}
