// Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper, version 3 API), which the
// registry does not serve in that version: draws the rows of one view type of a
// BaseProviderMultiAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** Makes and draws the rows of the view type it names. */
public abstract class BaseItemProvider<T> {

    private Context context;

    /** The view type whose rows this provider draws. */
    public abstract int getItemViewType();

    /** Layout of one row. */
    public abstract int getLayoutId();

    public abstract void convert(@NonNull BaseViewHolder helper, T item);

    /** Context of the list's parent view, known once the first row was made. */
    public Context getContext() {
        // Null until a row has been made here. The library's context is lateinit and throws when
        // read before it is set.
        return context;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    /** Makes a holder on a row inflated from {@link #getLayoutId()}. */
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }
}
