/*
 * Shows SelectMediaEntity videos as rows with a Glide thumbnail, name, formatted size and mm:ss
 * duration, and tints the rows whose checked flag is set. The constructor registers a
 * StkSingleSpanProvider and then AddVideoItemProvider, which reports view type 1 and binds each
 * row in convert.
 */
package flc.ast.adapter;

import android.graphics.Color;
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

public class AddVideoAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public AddVideoAdapter() {
        // 复合布局-单行
        addItemProvider(new StkSingleSpanProvider(126));
        // Binds the video rows, which use item_add_video.
        addItemProvider(new AddVideoItemProvider());
    }

    public class AddVideoItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            // Fixed type 1 identifies this provider among the providers the constructor registers.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_add_video;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            // The provider is untyped, so the item is cast back to the adapter's SelectMediaEntity
            // element type.
            SelectMediaEntity mediaEntity = (SelectMediaEntity) o;
            // The thumbnail is loaded from the media file path itself.
            Glide.with(getContext()).load(mediaEntity.getPath()).into((ImageView) baseViewHolder.getView(R.id.ivAddVideoItemImg));
            baseViewHolder.setText(R.id.tvAddVideoItemName, mediaEntity.getMediaName());
            baseViewHolder.setText(R.id.tvAddVideoItemSize, SizeFormatter.format(mediaEntity.getSize(), 0));
            baseViewHolder.setText(R.id.tvAddVideoItemDuration, TimeUtil.getMmss(mediaEntity.getDuration()));
            // Both branches set a background, so each rebind fully decides the row's tint from the
            // checked flag alone.
            if (mediaEntity.isChecked()) {
                baseViewHolder.setBackgroundColor(R.id.llAddVideoItem, Color.parseColor("#1A2D53FF"));
            } else {
                // Clears a tint left by a recycled row.
                baseViewHolder.setBackgroundColor(R.id.llAddVideoItem, Color.TRANSPARENT);
            }
        }
    }
}
