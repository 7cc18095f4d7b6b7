/*
 * Gives a RecyclerView a vertical LinearLayoutManager through one static helper, and the class
 * cannot be instantiated.
 */
package com.market.liwanjia.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 初始化：竖向列表
 */
public class RecyclerViewInitUtil {

    private RecyclerViewInitUtil() {
    }

    /**
     * 设置竖向的 LinearLayoutManager，在 setAdapter 之前调用
     */
    public static void recyclerViewInit(RecyclerView recyclerView, Context context) {
        // A new manager is built on every call because one LayoutManager can belong to only one
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }
}
