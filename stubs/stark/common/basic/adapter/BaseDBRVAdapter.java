// Stand-in for the maker's stark.common.basic library, which cannot be had: a list adapter whose
// rows are bindings.
package stark.common.basic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import stark.common.basic.base.DataBindingHelper;

/**
 * Adapter whose rows inflate {@code layoutId} and bind it with the binding class {@code B} that the
 * subclass names.
 */
public abstract class BaseDBRVAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<B>> {

    private final int layoutId;

    /**
     * {@code variableId} is the binding variable a generated binding would receive the item in;
     * the hand-written bindings have no variables, so it is not used.
     */
    public BaseDBRVAdapter(int layoutId, int variableId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    protected BaseDataBindingHolder<B> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingHelper.inflate(getClass(), LayoutInflater.from(parent.getContext()), layoutId, parent);
        return new BaseDataBindingHolder<>(binding);
    }

    /** Subclasses draw the item into the row's binding after calling this. */
    @Override
    protected void convert(@NonNull BaseDataBindingHolder<B> holder, T item) {
    }
}
