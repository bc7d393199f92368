package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's {@code IPagerNavigator}: what a {@code MagicIndicator} forwards
 * page events to.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Has no detach or notifyDataSetChanged method, unlike the library interface.
     */
    void onAttachToMagicIndicator();
}
