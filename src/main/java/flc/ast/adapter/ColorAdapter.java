/*
 * Colour picker adapter. Its single provider paints each MyColorBean as a filled swatch and shows
 * a frame over the chosen one. Selection is read from the bean at each bind, so after a bean's
 * flag changes, that row must be refreshed to show it.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyColorBean;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Colour swatches for the GIF text; the selected one shows a frame.
 */
public class ColorAdapter extends StkProviderMultiAdapter<MyColorBean> {

    public ColorAdapter() {
        addItemProvider(new ColorItemProvider());
    }

    public class ColorItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            // The only provider, so every item uses view type 1.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MyColorBean colorBean = (MyColorBean) o;
            // Color.parseColor throws IllegalArgumentException on text it cannot parse. Each
            // bean's colour must therefore be a valid colour string such as #RRGGBB.
            baseViewHolder.setBackgroundColor(R.id.ivColor, Color.parseColor(colorBean.getColor()));
            // INVISIBLE rather than GONE keeps the frame's space, so a cell keeps its size whether
            // chosen or not.
            baseViewHolder.getView(R.id.ivColorSel).setVisibility(colorBean.isSelect() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
