package tabtitle

import com.quavovo.hsing.views.SpaceTabLayout2

/** A tab row's titles; tabWidthRes names the dimension each tab takes (0: as wide as its title). */
class TabTitleAdapter(private val titles: Array<out String?>, val tabWidthRes: Int) : SpaceTabLayout2.Adapter() {
    override fun getCount(): Int = titles.size

    override fun getTitle(position: Int): CharSequence = titles[position] ?: ""

    override fun getTabWidthResId(): Int = tabWidthRes
}
