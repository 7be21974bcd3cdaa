package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Puts a set of fragments in one container and shows one of them at a time.
 */
public final class FragmentPager {

    private FragmentPager() {
    }

    /** Adds every fragment to the container and shows only the one at showIndex. */
    public static void addFragments(FragmentManager fm, List<Fragment> fragments, int containerId, int showIndex) {
        // All fragments go into one transaction, so none of them is ever shown before the hidden
        // ones are hidden.
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            ft.add(containerId, fragment);
            // A showIndex outside 0..size-1 leaves every fragment hidden.
            if (i != showIndex) {
                ft.hide(fragment);
            }
        }
        // commitNow runs the transaction at once, so the fragments exist on return. It cannot be
        // used with the back stack.
        ft.commitNow();
    }

    /** Shows the fragment at index and hides the others, through the manager they were added to. */
    public static void showFragment(int index, List<Fragment> fragments) {
        // getParentFragmentManager throws IllegalStateException if the fragment was never added;
        // addFragments must run first.
        FragmentTransaction ft = fragments.get(index).getParentFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitNow();
    }
}
