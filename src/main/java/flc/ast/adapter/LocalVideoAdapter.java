/*
 * Shows SelectMediaEntity videos as rows with a Glide thumbnail, formatted size and mm:ss
 * duration, with no name and no checked tint. A StkSingleSpanProvider is registered first, then
 * LocalVideoItemProvider, which reports view type 1 and binds rows from item_local_video.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class LocalVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public LocalVideoAdapter() {
        // 复合布局-单行
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new LocalVideoItemProvider());
    }

    public class LocalVideoItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            // Fixed type 1 identifies this provider among the providers the constructor registers.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_local_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            // The provider is untyped, so the item is cast back to the adapter's SelectMediaEntity
            // element type.
            SelectMediaEntity mediaEntity = (SelectMediaEntity) o;
            Glide.with(getContext()).load(mediaEntity.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivLocalVideoItemImg));
            // Only size and duration are written as text. This layout shows no media name.
            baseViewHolder.setText(R.id.tvLocalVideoItemSize, SizeFormatter.format(mediaEntity.getSize(), 0));
            baseViewHolder.setText(R.id.tvLocalVideoItemDuration, TimeUtil.getMmss(mediaEntity.getDuration()));
        }
    }
}
