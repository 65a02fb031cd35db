/*
 * Stands in for one track of the MV timeline renderer (timeline.Track): a part of the
 * composition that holds resources until it is released.
 */
package timeline

interface Track {
    fun release()
}
