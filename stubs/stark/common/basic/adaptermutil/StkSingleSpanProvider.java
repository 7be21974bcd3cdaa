// Stand-in for the maker's stark.common.basic library, which cannot be had: the provider that the
// app's adapters register ahead of their item provider.
package stark.common.basic.adaptermutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Draws blank rows {@code heightDp} tall under its own view type {@link #TYPE}. Data items of a
 * StkProviderMultiAdapter have type 1, so they never reach this provider.
 */
public class StkSingleSpanProvider<T> extends BaseItemProvider<T> {

    public static final int TYPE = -1;

    private final int heightDp;

    public StkSingleSpanProvider(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public int getItemViewType() {
        return TYPE;
    }

    /** No layout file: the row is made in {@link #onCreateViewHolder}. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        int height = Math.round(heightDp * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
    }
}
