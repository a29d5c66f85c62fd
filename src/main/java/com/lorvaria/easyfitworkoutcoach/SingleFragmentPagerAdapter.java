package com.lorvaria.easyfitworkoutcoach;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager adapter with one page: the fragment it was made with. The state adapter removes that
 * fragment when the pager drops the adapter, so a later adapter never gets an earlier one back.
 */
class SingleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final Fragment fragment;

    SingleFragmentPagerAdapter(FragmentManager fm, Fragment fragment) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    // A pager state saved before the activity was recreated names an earlier adapter's fragment;
    // it is not taken over, so this adapter shows its own.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
