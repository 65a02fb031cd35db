package hh

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** A colour of these resources, with no theme. */
fun Resources.getColorCompat(id: Int): Int = ResourcesCompat.getColor(this, id, null)
