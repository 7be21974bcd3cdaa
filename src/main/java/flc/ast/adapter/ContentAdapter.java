/*
 * Binds each string in the list to the tvContent text of item_rv_content_style.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemRvContentStyleBinding;

import queek.mike.player.R;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ContentAdapter extends BaseDBRVAdapter<String, ItemRvContentStyleBinding> {
    public ContentAdapter() {
        super(R.layout.item_rv_content_style, 0);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemRvContentStyleBinding> holder, String model) {
        // Base binding runs first, then the row text is set from the string itself.
        super.convert(holder, model);
        holder.getDataBinding().tvContent.setText(model);
    }
}
