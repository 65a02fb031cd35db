// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, served on JitPack only): the
// navigator that a MagicIndicator shows and forwards the pager's page changes to.
package net.lucode.hackware.magicindicator;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
