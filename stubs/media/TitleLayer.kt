/*
 * Stands in for the title layer of the MV renderer (media.TitleLayer): the song's name and the
 * singer's shown at the start of the work.
 */
package media

class TitleLayer(val title: String, val singer: String, durationMs: Long) : Layer("title", durationMs)
