/*
 * Supplies the pages of a swipeable guide, each page showing one image resource ID from the list
 * given to setData, and reports a tap on the last page through the GulideInterface callback passed
 * to the constructor. Pages are inflated fresh in instantiateItem and removed in destroyItem. The
 * page key is the root view itself, which is what isViewFromObject compares against. Positions 0
 * and 1 also show a second fixed image and hide the entry area, while position 2 shows the entry
 * area instead.
 */
package com.market.liwanjia.common.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.qd.testcodeobfuscation.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<Integer>mList;
    public GulideInterface mCallback;
    public GuideAdapter(GulideInterface callback){
        this.mCallback = callback;
        mList = new ArrayList<>();
    }
    /**
     * Replaces the contents rather than appending to them, so a null or empty list leaves the
     * adapter with zero pages. It does not call notifyDataSetChanged itself.
     */
    public void setData(List<Integer>list){
        mList.clear();
        if(list!=null&&list.size()>0){
            mList.addAll(list);
        }
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The returned root view doubles as the page key, so isViewFromObject can compare by
        // identity.
        View view = getView(container,position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
    public View getView(ViewGroup parent, final int position){
        Context context = parent.getContext();
        // Inflated with a null parent, so the inflater applies no layout params from the container
        // to the item root.
        View root = LayoutInflater.from(context).inflate(R.layout.item_guide,null,false);
        ImageView adapterImage = root.findViewById(com.market.liwanjia.newliwanjia.R.id.iv_adapter_guild);
        ImageView lunboImage = root.findViewById(com.market.liwanjia.newliwanjia.R.id.iv_guild_lunbo);
        RelativeLayout intoRl = root.findViewById(com.market.liwanjia.newliwanjia.R.id.rv_guild_into);
        Glide.with(context).load(mList.get(position)).into(adapterImage);
        // The listener captures position and compares it with the list size at click time; with
        // three images, only position 2 fires the callback.
        intoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击最后一页时回调
                if(position == (mList.size()-1)){
                    mCallback.onClickGulideItemCallback();
                }
            }
        });
        switch (position){
            case 0:
                intoRl.setVisibility(View.GONE);
                lunboImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(com.market.liwanjia.newliwanjia.R.mipmap.lunbo).into(lunboImage);
                break;
            case 1:
                intoRl.setVisibility(View.GONE);
                lunboImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(com.market.liwanjia.newliwanjia.R.mipmap.fanyifu).into(lunboImage);
                break;
            case 2:
                intoRl.setVisibility(View.VISIBLE);
                lunboImage.setVisibility(View.GONE);
                break;
        }
        return root ;
    }
}
