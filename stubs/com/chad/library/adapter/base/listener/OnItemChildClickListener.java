// Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper, version 3 API), which the
// registry does not serve in that version: the child view click listener of BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** Called when a view registered with BaseQuickAdapter.addChildClickViewIds is tapped. */
public interface OnItemChildClickListener {

    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
