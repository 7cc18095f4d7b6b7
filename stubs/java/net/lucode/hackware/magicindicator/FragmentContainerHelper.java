// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator, not served here): only
// the members this app calls, written from its callers.
package net.lucode.hackware.magicindicator;

/**
 * Tells the tab indicators attached to it which page is selected. The app attaches none, so a
 * selection is only remembered.
 */
public class FragmentContainerHelper {

    private int selectedIndex;

    public FragmentContainerHelper() {
    }

    /** Marks the page at selectedIndex as selected (smooth: with the indicators' animation). */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        this.selectedIndex = selectedIndex;
    }
}
