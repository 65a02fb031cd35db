/*
 * Gives Java callers plainly named functions over Compose layout, drawing, text, pager and image
 * APIs. Most of them pass their arguments straight to one library call or return one library
 * constant, so their behaviour is the library's. The box and unbox pairs move value-class values
 * in and out of plain objects. The two style builders read a bit mask that swaps chosen arguments
 * for defaults. None keeps state, so call order doesn't matter, except that the composables run
 * only inside composition. Overloads that share a JVM name, such as padding, size, drawCircle and
 * Text, are picked by their parameter lists.
 */
@file:JvmName("ComposeInterop")
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package composeinterop

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * Java-callable names for the Compose library functions whose JVM names Kotlin mangles (inline
 * value classes such as Dp, Color, TextUnit and TextAlign give them names like
 * `padding-qDBjuR0`, which Java source can't spell). The app's Java files decompiled from
 * Compose call these under the same arguments; each forwards to the library function. Where the
 * Java side passes a `$default` mask, the masked arguments take the library's defaults.
 */

private fun Int.bit(i: Int) = this and (1 shl i) != 0

// Runtime (Layout inline sequence)

@JvmName("updaterSet")
fun <T, V> updaterSet(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** A boxed SkippableUpdater, typed as the materializer's parameter (Java sees it as an object). */
@JvmName("skippableUpdater")
@Suppress("UNCHECKED_CAST")
fun <R> skippableUpdater(composer: Composer): R = SkippableUpdater<Any>(composer) as R

// Boxing of inline classes (values kept in `remember`)

@JvmName("boxDp")
fun boxDp(value: Dp): Dp? = value

/**
 * Undoes the boxing: value must be a boxed Dp, such as one from boxDp, and any other type fails
 * the cast with ClassCastException.
 */
@JvmName("unboxDp")
fun unboxDp(value: Any): Dp = value as Dp

/**
 * Returning the nullable type makes Java receive a boxed Color object, which can be kept in
 * remember and read back with unboxColor.
 */
@JvmName("boxColor")
fun boxColor(value: Color): Color? = value

/**
 * The counterpart of boxColor; a non-Color value throws ClassCastException.
 */
@JvmName("unboxColor")
fun unboxColor(value: Any): Color = value as Color

/**
 * The same boxing as boxColor, for a TextAlign value.
 */
@JvmName("boxTextAlign")
fun boxTextAlign(value: TextAlign): TextAlign? = value

/**
 * Hands Java the library's TextAlign.Center under a plain name.
 */
@JvmName("textAlignCenter")
fun textAlignCenter(): TextAlign = TextAlign.Center

/**
 * With this overflow, text cut off at maxLines ends in an ellipsis.
 */
@JvmName("textOverflowEllipsis")
fun textOverflowEllipsis(): TextOverflow = TextOverflow.Ellipsis

@JvmName("colorWhite")
fun colorWhite(): Color = Color.White

/**
 * Replaces only the alpha and keeps red, green and blue; for example copy(White, 0.5f) gives
 * half-transparent white.
 */
@JvmName("copy")
fun copy(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

/**
 * The largest width the BoxWithConstraints content may take, read from the incoming constraints.
 */
@JvmName("maxWidth")
fun maxWidth(scope: BoxWithConstraintsScope): Dp = scope.maxWidth

/**
 * The same as maxWidth, for height.
 */
@JvmName("maxHeight")
fun maxHeight(scope: BoxWithConstraintsScope): Dp = scope.maxHeight

// Layout modifiers and values

@JvmName("padding")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

/**
 * horizontal pads both start and end, and vertical pads both top and bottom. Java picks this
 * overload over the four-sided one by its argument count.
 */
@JvmName("padding")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/**
 * The sides come in start, top, end, bottom order. Start and end follow the layout direction, so
 * they swap in right-to-left layouts.
 */
@JvmName("PaddingValues")
fun paddingValues(start: Dp, top: Dp, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top, end, bottom)

/**
 * Sets the exact width the element measures at.
 */
@JvmName("width")
fun width(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/**
 * Sets the exact height the element measures at.
 */
@JvmName("height")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

/**
 * The same size on both axes: a square.
 */
@JvmName("size")
fun size(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/**
 * Sets width and height separately.
 */
@JvmName("size")
fun size(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

/**
 * spacedBy is a member of Arrangement, so Java passes the Arrangement instance. The result puts a
 * gap of space between neighbouring children of a Row or Column.
 */
@JvmName("spacedBy")
fun spacedBy(arrangement: Arrangement, space: Dp): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space)

/**
 * With enabled false, the modifier stays on but taps are ignored. onClickLabel and role only
 * inform accessibility services, and either may be null.
 */
@JvmName("clickable")
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit): Modifier =
    modifier.clickable(enabled, onClickLabel, role, onClick)

@JvmName("background")
@JvmOverloads
fun background(modifier: Modifier, color: Color, shape: Shape = RectangleShape): Modifier = modifier.background(color, shape)

/**
 * A solid border of the given width and color, as taken by the Surface wrapper below.
 */
@JvmName("BorderStroke")
fun borderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)

/**
 * The same corner radius on all four corners.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)

/**
 * Each corner gets its own radius in this order. Start and end follow the layout direction.
 */
@JvmName("RoundedCornerShape")
fun roundedCornerShape(topStart: Dp, topEnd: Dp, bottomEnd: Dp, bottomStart: Dp): RoundedCornerShape =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

/**
 * With the library's default blend mode, every drawn pixel takes this color while the image's
 * alpha is kept.
 */
@JvmName("tint")
fun tint(color: Color): ColorFilter = ColorFilter.tint(color)

/**
 * Spreads the colors evenly from the top to the bottom of the area drawn.
 */
@JvmName("verticalGradient")
fun verticalGradient(colors: List<Color>): Brush = Brush.verticalGradient(colors)

/**
 * With the library's default ends, the colors run from the top-left corner to the bottom-right
 * corner.
 */
@JvmName("linearGradient")
fun linearGradient(colors: List<Color>): Brush = Brush.linearGradient(colors)

/**
 * radius is in pixels, and center is in the draw scope's own coordinates.
 */
@JvmName("drawCircle")
fun drawCircle(scope: DrawScope, color: Color, radius: Float, center: Offset): Unit = scope.drawCircle(color, radius, center)

/**
 * With the library's defaults, the circle fills half the smaller side of the scope and sits at its
 * centre.
 */
@JvmName("drawCircle")
fun drawCircle(scope: DrawScope, color: Color): Unit = scope.drawCircle(color)

// Text styles: the 18-argument TextStyle and 14-argument SpanStyle of the older API, with the
// `$default` mask of their synthetic constructors.

@JvmName("TextStyle")
fun textStyle(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, textAlign: TextAlign?, textDirection: TextDirection?,
    lineHeight: TextUnit, textIndent: TextIndent?, mask: Int,
): TextStyle = TextStyle(
    color = if (mask.bit(0)) Color.Unspecified else color,
    fontSize = if (mask.bit(1)) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask.bit(2)) null else fontWeight,
    fontStyle = if (mask.bit(3)) null else fontStyle,
    fontSynthesis = if (mask.bit(4)) null else fontSynthesis,
    fontFamily = if (mask.bit(5)) null else fontFamily,
    fontFeatureSettings = if (mask.bit(6)) null else fontFeatureSettings,
    letterSpacing = if (mask.bit(7)) TextUnit.Unspecified else letterSpacing,
    baselineShift = if (mask.bit(8)) null else baselineShift,
    textGeometricTransform = if (mask.bit(9)) null else textGeometricTransform,
    localeList = if (mask.bit(10)) null else localeList,
    background = if (mask.bit(11)) Color.Unspecified else background,
    textDecoration = if (mask.bit(12)) null else textDecoration,
    shadow = if (mask.bit(13)) null else shadow,
    textAlign = if (mask.bit(14) || textAlign == null) TextAlign.Unspecified else textAlign,
    textDirection = if (mask.bit(15) || textDirection == null) TextDirection.Unspecified else textDirection,
    lineHeight = if (mask.bit(16)) TextUnit.Unspecified else lineHeight,
    textIndent = if (mask.bit(17)) null else textIndent,
)

/**
 * Set bit i of mask to make argument i (counting from 0) take its default: Unspecified for colors
 * and text units, null for the others. For example, mask 3 drops color and fontSize and keeps the
 * other twelve arguments. Unlike the TextStyle builder, there are no textAlign or textDirection
 * arguments here.
 */
@JvmName("SpanStyle")
fun spanStyle(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
    fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
    textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
    textDecoration: TextDecoration?, shadow: Shadow?, mask: Int,
): SpanStyle = SpanStyle(
    color = if (mask.bit(0)) Color.Unspecified else color,
    fontSize = if (mask.bit(1)) TextUnit.Unspecified else fontSize,
    fontWeight = if (mask.bit(2)) null else fontWeight,
    fontStyle = if (mask.bit(3)) null else fontStyle,
    fontSynthesis = if (mask.bit(4)) null else fontSynthesis,
    fontFamily = if (mask.bit(5)) null else fontFamily,
    fontFeatureSettings = if (mask.bit(6)) null else fontFeatureSettings,
    letterSpacing = if (mask.bit(7)) TextUnit.Unspecified else letterSpacing,
    baselineShift = if (mask.bit(8)) null else baselineShift,
    textGeometricTransform = if (mask.bit(9)) null else textGeometricTransform,
    localeList = if (mask.bit(10)) null else localeList,
    background = if (mask.bit(11)) Color.Unspecified else background,
    textDecoration = if (mask.bit(12)) null else textDecoration,
    shadow = if (mask.bit(13)) null else shadow,
)

// Composables: the same parameters and defaults as the library's, so the Java calls keep their
// $changed and $default arguments.

@Composable
@JvmName("Text")
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, 1, onTextLayout, style)

/**
 * The literal 1 goes to the library's minLines, so the text always takes at least one line. Each
 * inline-content annotation in text is drawn by the composable that inlineContent maps its key to.
 */
@Composable
@JvmName("Text")
fun text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
    lineHeight, overflow, softWrap, maxLines, 1, inlineContent, onTextLayout, style)

/**
 * color defaults to the theme's surface color, and contentColor to the matching color from
 * contentColorFor. The content reads contentColor as its default content color. An elevation of 0
 * draws no shadow.
 */
@Composable
@JvmName("Surface")
fun surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, border, elevation, content)

/**
 * The default color is the theme's onSurface color at 12% alpha. startIndent leaves that much
 * empty space before the line begins.
 */
@Composable
@JvmName("Divider")
fun divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
) = Divider(modifier, color, thickness, startIndent)

/**
 * Uses the Accompanist pager. The default state is a newly remembered one, so a caller that needs
 * to read or move the current page must pass its own. The default flingBehavior is built from that
 * same state. content gets the index of the page it draws.
 */
@Composable
@JvmName("HorizontalPager")
@OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)
fun horizontalPager(
    count: Int,
    modifier: Modifier = Modifier,
    state: com.google.accompanist.pager.PagerState = com.google.accompanist.pager.rememberPagerState(),
    reverseLayout: Boolean = false,
    itemSpacing: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: FlingBehavior = com.google.accompanist.pager.PagerDefaults.flingBehavior(state),
    key: ((page: Int) -> Any)? = null,
    userScrollEnabled: Boolean = true,
    content: @Composable com.google.accompanist.pager.PagerScope.(page: Int) -> Unit,
) = com.google.accompanist.pager.HorizontalPager(count, modifier, state, reverseLayout, itemSpacing, contentPadding,
    verticalAlignment, flingBehavior, key, userScrollEnabled, content)

/**
 * Coil loads model, such as a URL or a file, and draws it when it is ready. transform can change
 * each painter state before drawing, and onState sees each state. With ContentScale.Fit, the whole
 * picture stays inside the bounds.
 */
@Composable
@JvmName("AsyncImage")
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (coil.compose.AsyncImagePainter.State) -> coil.compose.AsyncImagePainter.State = coil.compose.AsyncImagePainter.DefaultTransform,
    onState: ((coil.compose.AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = androidx.compose.ui.graphics.DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: androidx.compose.ui.graphics.FilterQuality = DrawScope.DefaultFilterQuality,
) = coil.compose.AsyncImage(model, contentDescription, modifier, transform, onState, alignment, contentScale, alpha,
    colorFilter, filterQuality)
