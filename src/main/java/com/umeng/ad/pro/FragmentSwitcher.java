/*
 * Shows one fragment from a fixed list and hides all the others within the given FragmentManager.
 */
package com.umeng.ad.pro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int currentIndex;

    public FragmentSwitcher(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public void selectFragment(int index) {
        // Each fragment gets its own transaction and commit, and commit() only schedules the
        // change, so visibility updates after this call returns. An index outside the list hides
        // every fragment.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);

            if (i == index) {
                fragmentTransaction.show(fragment);

            } else {
                fragmentTransaction.hide(fragment);
            }

            fragmentTransaction.commit();
        }

        currentIndex = index;
    }
}
