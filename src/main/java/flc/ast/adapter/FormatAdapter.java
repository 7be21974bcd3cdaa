/*
 * Lists FormatBean entries by name and highlights those whose select flag is set.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.bean.FormatBean;
import flc.ast.databinding.ItemRvFormatStyleBinding;

import queek.mike.player.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class FormatAdapter extends BaseDBRVAdapter<FormatBean, ItemRvFormatStyleBinding> {
    public FormatAdapter() {
        super(R.layout.item_rv_format_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemRvFormatStyleBinding> holder, FormatBean model) {
        super.convert(holder, model);
        ItemRvFormatStyleBinding itemRvStyleBinding = holder.getDataBinding();
        itemRvStyleBinding.tvFormatName.setText(model.getName());
        // Selected rows get #0D4EFB and all others get #121325. Every bind sets one of the two, so
        // a reused row never keeps an old highlight.
        String hex = !model.isSelect() ? "#121325" : "#0D4EFB";
        itemRvStyleBinding.llFormatItem.setBackgroundColor(Color.parseColor(hex));
    }
}
