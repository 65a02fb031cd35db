/*
 * Gives MagicIndicator's CommonNavigator one title view per string and a line indicator below
 * them. Each title forwards its own index to the listener set through setOnTitleClick.
 * SimplePagerTitleView swaps between the two colours as the navigator selects it.
 */
package com.quavovo.hsing.ui.recorded

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The tab titles of the playback screen's pages; a tap on a title is passed to [onTitleClick]. */
class TabTitleAdapter(private val titles: List<String>, context: Context) : CommonNavigatorAdapter() {
    /**
     * Stays null until setOnTitleClick is called, and taps do nothing until then.
     */
    private var onTitleClick: ((Int) -> Unit)? = null

    fun setOnTitleClick(listener: (Int) -> Unit) {
        onTitleClick = listener
    }

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val title = SimplePagerTitleView(context)
        title.text = titles[index]
        title.gravity = Gravity.CENTER
        // Unselected titles are white with 0x99 alpha (about 60%), and the selected one is solid
        // white.
        title.setNormalColor(Color.parseColor("#99FFFFFF"))
        title.setSelectedColor(Color.WHITE)
        // The index is captured per view, so a tap on the third title passes 2.
        title.setOnClickListener { onTitleClick?.invoke(index) }
        return title
    }

    override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
}
