package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator: what a MagicIndicator hosts. It is told when it is attached or
 * detached and receives the pager's scroll callbacks.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
