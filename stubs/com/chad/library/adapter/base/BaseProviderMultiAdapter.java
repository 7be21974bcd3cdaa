// Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper, version 3 API), which the
// registry does not serve in that version: an adapter whose rows are made and drawn by item
// providers, one per view type.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Adapter that hands each row to the provider registered for the row's view type. */
public abstract class BaseProviderMultiAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final SparseArray<BaseItemProvider<T>> providers = new SparseArray<>();

    public BaseProviderMultiAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public BaseProviderMultiAdapter() {
        this(null);
    }

    /** View type of the item at {@code position} in {@code data}. */
    protected abstract int getItemType(@NonNull List<? extends T> data, int position);

    /** Registers {@code provider} for its view type, replacing an earlier one of that type. */
    public void addItemProvider(@NonNull BaseItemProvider<T> provider) {
        providers.put(provider.getItemViewType(), provider);
    }

    @Nullable
    protected BaseItemProvider<T> getItemProvider(int viewType) {
        return providers.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemProvider<T> provider = getItemProvider(viewType);
        if (provider == null) {
            throw new IllegalStateException("No item provider for view type " + viewType);
        }
        provider.setContext(parent.getContext());
        return provider.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        getItemProvider(holder.getItemViewType()).convert(holder, item);
    }
}
