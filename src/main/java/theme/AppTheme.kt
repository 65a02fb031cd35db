/*
 * Provides the app's own colour set to Compose content and keeps Material's colours in step with
 * it. AppTheme picks the dark or light AppColors by darkTheme and publishes it through a
 * composition local. Inside that, it builds Material's darkColors or lightColors from the set's
 * primary and secondary. Code reading AppTheme.colors and code reading MaterialTheme.colors
 * therefore agree, and outside any AppTheme call AppTheme.colors falls back to the light set.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Grey of secondary texts (descriptions under titles). */
val SecondaryTextColor = Color(0xFF999999)

/** Dark grey of the texts of list items (names, states). */
val ItemTextColor = Color(0xFF333333)

/** The app's colours, read through [AppTheme.colors]. */
@Immutable
class AppColors(
    @get:JvmName("getPrimary") val primary: Color,
    @get:JvmName("getSecondary") val secondary: Color,
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getBackground") val background: Color,
)

/**
 * The light and dark sets share primary, secondary and accent; only textPrimary and background
 * differ between them.
 */
private val LightAppColors = AppColors(
    primary = Color(0xFF6A3DE8),
    secondary = Color(0xFFFF4081),
    accent = Color(0xFFFF4081),
    textPrimary = Color(0xFF333333),
    background = Color.White,
)

private val DarkAppColors = AppColors(
    primary = Color(0xFF6A3DE8),
    secondary = Color(0xFFFF4081),
    accent = Color(0xFFFF4081),
    textPrimary = Color.White,
    background = Color(0xFF1B1B1F),
)

/**
 * Being static, a change of the provided set recomposes the whole provided content rather than
 * only its readers; the lambda's light set is what readers get with no provider above them.
 */
private val LocalAppColors = staticCompositionLocalOf { LightAppColors }

object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        @JvmName("colors")
        get() = LocalAppColors.current
}

/**
 * Delegates to the full overload with both flags false, so it always gives the light set.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = AppTheme(false, false, content)

/**
 * The app's theme: its colours over Material's. Material 2 has no dynamic (wallpaper) colours, so
 * dynamicColor leaves the app's own.
 */
@Composable
fun AppTheme(darkTheme: Boolean = false, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
    val colors = if (darkTheme) DarkAppColors else LightAppColors
    CompositionLocalProvider(LocalAppColors provides colors) {
        // Only primary and secondary are passed on, so Material's other colours stay its own light
        // or dark defaults.
        MaterialTheme(
            colors = if (darkTheme) darkColors(primary = colors.primary, secondary = colors.secondary)
            else lightColors(primary = colors.primary, secondary = colors.secondary),
            content = content,
        )
    }
}
