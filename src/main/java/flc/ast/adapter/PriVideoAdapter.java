/*
 * Shows MyVideoBean entries as rows with a Glide thumbnail, name, formatted size and mm:ss
 * duration, without any selection tint. A StkSingleSpanProvider is registered first, then
 * PriVideoItemProvider, which reports view type 1 and binds rows from item_sel_video.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyVideoBean;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class PriVideoAdapter extends StkProviderMultiAdapter<MyVideoBean> {

    public PriVideoAdapter() {
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new PriVideoItemProvider());
    }

    public class PriVideoItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            // Fixed type 1 identifies this provider among the providers the constructor registers.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            // The provider is untyped, so the item is cast back to the adapter's MyVideoBean
            // element type.
            MyVideoBean videoBean = (MyVideoBean) o;
            // The thumbnail is loaded from the video file path.
            Glide.with(getContext()).load(videoBean.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelVideoItemImg));
            baseViewHolder.setText(R.id.tvSelVideoItemName, videoBean.getName());
            baseViewHolder.setText(R.id.tvSelVideoItemSize, SizeFormatter.format(videoBean.getSize(), 0));
            baseViewHolder.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(videoBean.getDuration()));
        }
    }
}
