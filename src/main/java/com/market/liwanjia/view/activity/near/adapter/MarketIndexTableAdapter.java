/*
 * Supplies the pages of a store's tabbed view. The number of titles passed to setData decides the
 * layout. With exactly two titles, both pages are MarketIndexGoodsFragment with type 1 and type 2;
 * with any other count, the first page is a CategoryFragment followed by those two goods pages.
 * Every page receives the constructor's store id in its arguments under "supermarketID".
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.market.liwanjia.view.activity.near.CategoryFragment;
import com.market.liwanjia.view.activity.near.MarketIndexGoodsFragment;

import java.util.ArrayList;
import java.util.List;

public class MarketIndexTableAdapter extends FragmentPagerAdapter {
    /**
     * Holds the tab titles. Its size is the page count and also picks the page layout in getItem.
     */
    private List<String> mList = new ArrayList<>();
    private String supermarketID;

    public MarketIndexTableAdapter(FragmentManager fm, String supermarketID) {
        super(fm);
        this.supermarketID = supermarketID;
    }

    public void setData(List<String> data) {
        // A null list is ignored and the current titles stay. Otherwise the titles are replaced
        // and the pager is refreshed.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment and bundle on each call. FragmentPagerAdapter only asks for
        // pages it has not yet created, so the arguments are set before the fragment is added.
        Bundle bundle = new Bundle();
        Fragment fragment = null;
        if (mList.size() == 2) {
            switch (position) {
                case 0:
                    fragment = new MarketIndexGoodsFragment();
                    bundle.putInt("type", 1);
                    break;
                case 1:
                    fragment = new MarketIndexGoodsFragment();
                    bundle.putInt("type", 2);
                    break;
            }
        } else {
            // Covers any count other than two; for example, three titles give category, type 1 and
            // type 2.
            switch (position) {
                case 0:
                    fragment = new CategoryFragment();
                    break;
                case 1:
                    fragment = new MarketIndexGoodsFragment();
                    bundle.putInt("type", 1);
                    break;
                case 2:
                    fragment = new MarketIndexGoodsFragment();
                    bundle.putInt("type", 2);
                    break;
            }
        }

        // Added for every page, including the CategoryFragment, which gets no "type" key.
        bundle.putString("supermarketID", supermarketID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position);
    }


}
