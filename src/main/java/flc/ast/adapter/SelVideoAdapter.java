/*
 * List adapter for device videos. For each SelectMediaEntity, its provider binds a Glide-loaded
 * thumbnail taken from the video path, the media name, a size text from SizeFormatter and a
 * duration text from TimeUtil.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

/**
 * Single-column list of device videos with thumbnail, name, size and duration.
 */
public class SelVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public SelVideoAdapter() {
        // The single-span provider is registered ahead of the video item provider.
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new SelVideoItemProvider());
    }

    public class SelVideoItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            // Items of this adapter are SelectMediaEntity objects, so the cast matches its data
            // list.
            SelectMediaEntity mediaEntity = (SelectMediaEntity) o;
            // Glide loads a frame straight from the video path, so no separate thumbnail file is
            // needed.
            Glide.with(getContext()).load(mediaEntity.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivSelVideoItemImg));
            baseViewHolder.setText(R.id.tvSelVideoItemName, mediaEntity.getMediaName());
            baseViewHolder.setText(R.id.tvSelVideoItemSize, SizeFormatter.format(mediaEntity.getSize(), 0));
            // The duration is rendered as minutes and seconds by TimeUtil.getMmss.
            baseViewHolder.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(mediaEntity.getDuration()));
        }
    }
}
