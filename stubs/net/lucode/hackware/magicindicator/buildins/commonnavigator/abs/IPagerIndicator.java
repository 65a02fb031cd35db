// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served on JitPack only): the mark
// under the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
