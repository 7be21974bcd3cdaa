// Stand-in for the list adapter library (BaseRecyclerViewAdapterHelper, version 3 API), which the
// registry does not serve in that version: a holder that carries the row's binding.
package com.chad.library.adapter.base.viewholder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Holder whose row is the root of a binding. */
public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {

    private final BD dataBinding;

    /**
     * Takes the binding itself. The library's constructor takes the row view and binds it.
     */
    public BaseDataBindingHolder(@NonNull BD dataBinding) {
        super(dataBinding.getRoot());
        this.dataBinding = dataBinding;
    }

    public BD getDataBinding() {
        return dataBinding;
    }
}
