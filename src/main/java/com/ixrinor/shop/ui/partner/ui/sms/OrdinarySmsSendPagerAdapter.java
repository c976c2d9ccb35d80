/*
 * Supplies the wizard's pages by index, creating a new number, content or type-selection fragment
 * for positions 0, 1 and 2, and records whichever page the pager last made primary.
 */
package com.ixrinor.shop.ui.partner.ui.sms;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class OrdinarySmsSendPagerAdapter extends FragmentPagerAdapter {

    private final int PAGE_COUNT = 3;

    private final int PAGE_INPUT_NUMBER = 0;
    private final int PAGE_INPUT_CONTENT = 1;
    private final int PAGE_SELECT_TYPE = 2;

    /**
     * Updated in setPrimaryItem to the fragment the pager is currently showing.
     */
    Fragment currentFragment;

    public OrdinarySmsSendPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when no fragment exists for it yet; since
        // getCount is 3, only 0 to 2 are requested, and any other value returns null.
        switch (position) {
            case PAGE_COUNT:
                break;
            case PAGE_INPUT_NUMBER:
                return new OrdinarySmsInputNumberFragment();
            case PAGE_INPUT_CONTENT:

                return new OrdinarySmsInputContentFragment();
            case PAGE_SELECT_TYPE:
                return new OrdinarySmsSelectTypeFragment();
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment)object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }


}
