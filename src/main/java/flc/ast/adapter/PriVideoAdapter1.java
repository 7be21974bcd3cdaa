/*
 * Shows a list of MyVideoBean items, one row per item in layout item_sel_video1 with a Glide
 * thumbnail, the name, a formatted size and an mm:ss duration. The constructor registers a
 * StkSingleSpanProvider built with 126 and then PriVideoItemProvider, whose convert fills each
 * row's views from its bean.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVideoBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import m.SizeFormatter;

public class PriVideoAdapter1 extends StkProviderMultiAdapter<MyVideoBean> {

    public PriVideoAdapter1() {
        // The single-span provider comes before the item provider.
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new PriVideoItemProvider());
    }

    public class PriVideoItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video1;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object itemData) {
            // The cast holds because the adapter is typed to MyVideoBean; rows are recycled, so
            // every view below is set again on each bind.
            MyVideoBean videoBean = (MyVideoBean) itemData;
            // Glide cancels any load still pending on this recycled ImageView before starting this
            // one.
            Glide.with(getContext()).load(videoBean.getPath()).into((ImageView) helper.getView(R.id.ivSelVideoItemImg));
            helper.setText(R.id.tvSelVideoItemName, videoBean.getName());
            helper.setText(R.id.tvSelVideoItemSize, SizeFormatter.format(videoBean.getSize(), 0));
            helper.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(videoBean.getDuration()));
        }
    }
}
