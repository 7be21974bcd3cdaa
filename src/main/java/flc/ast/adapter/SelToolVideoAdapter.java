/*
 * Lists SelectMediaEntity videos in rows of layout item_sel_tool_video with a Glide thumbnail and
 * an mm:ss duration, plus a selection label shown only for checked entities. Each bind reads the
 * entity's checked state, so toggling it takes effect once the row is rebound; the constructor
 * registers a StkSingleSpanProvider built with 126 before the item provider.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

public class SelToolVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {
    public SelToolVideoAdapter() {
        // The single-span provider is registered first.
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new SelToolVideoItemProvider());
    }

    public class SelToolVideoItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_tool_video;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object itemData) {
            SelectMediaEntity selectMediaEntity = (SelectMediaEntity) itemData;

            Glide.with(getContext()).load(selectMediaEntity.getPath()).into((ImageView) helper.getView(R.id.ivSelToolVideoItemImg));
            helper.setText(R.id.tvSelToolVideoItemDuration, TimeUtil.getMmss(selectMediaEntity.getDuration()));

            // The GONE branch matters because rows are recycled: without it a row reused for an
            // unchecked entity would keep a previous entity's label.
            if(selectMediaEntity.isChecked()){
                helper.getView(R.id.tvSelToolVideoItemSel).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.tvSelToolVideoItemSel).setVisibility(View.GONE);
            }

        }
    }
}
