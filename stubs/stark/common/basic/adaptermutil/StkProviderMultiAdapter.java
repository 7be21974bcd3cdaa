// Stand-in for the maker's stark.common.basic library, which cannot be had: a provider adapter
// whose data items all have view type 1.
package stark.common.basic.adaptermutil;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.ArrayList;
import java.util.List;

/** Provider adapter for one kind of item: every data item is drawn by the provider of type 1. */
public class StkProviderMultiAdapter<T> extends BaseProviderMultiAdapter<T> {

    /** View type of the data items. */
    public static final int TYPE_DATA = 1;

    @Override
    protected int getItemType(@NonNull List<? extends T> data, int position) {
        return TYPE_DATA;
    }

    /** A copy of the data items, in list order. */
    @NonNull
    public List<T> getValidData() {
        return new ArrayList<>(getData());
    }
}
