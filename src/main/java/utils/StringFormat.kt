package utils

import java.util.Locale

/** This text as a format with args filled in (US digits). */
fun String.formatWith(vararg args: Any?): String = String.format(Locale.US, this, *args)
