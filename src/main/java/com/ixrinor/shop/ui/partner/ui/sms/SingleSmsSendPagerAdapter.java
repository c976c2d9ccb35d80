/*
 * Supplies the three fragments of the single-SMS steps to the pager by position, and records
 * whichever one the pager makes primary.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class SingleSmsSendPagerAdapter extends FragmentPagerAdapter {
    Fragment currentFragment;
    /**
     * Positions 0 to 2 below must stay in step with this count and with the activity's three tabs.
     */
    private final int PAGE_COUNT = 3; // The number of visible pages.
    private final int PAGE_INPUT_NUMBER = 0;
    private final int PAGE_INPUT_CONTENT = 1;
    private final int PAGE_SELECT_TYPE = 2;

    public SingleSmsSendPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment to display for that page.
    @Override
    public Fragment getItem(int position) {
        // The base adapter calls this only when no fragment exists yet for a position; any index
        // outside 0 to 2 yields null.
        switch (position) {
            case PAGE_INPUT_NUMBER:
                return new SingleSmsInputNumberFragment();
            case PAGE_INPUT_CONTENT:
                return new SingleSmsInputContentFragment();
            case PAGE_SELECT_TYPE:
                return new SingleSmsSelectTypeFragment();
            default:
                return null;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated on every setPrimaryItem call, so it holds the page the pager currently treats as
        // shown.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
