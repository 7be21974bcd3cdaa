/*
 * Lists SelectMediaEntity videos in rows of layout item_sel_video1 with a thumbnail, the name, a
 * formatted size and an mm:ss duration, and can tint a search keyword inside the name. convert
 * first sets the plain name, then, when highlightKeyword is true, replaces it with a coloured
 * copy; callers set keyword and highlightKeyword and then rebind.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import m.SizeFormatter;

public class SelVideoAdapter1 extends StkProviderMultiAdapter<SelectMediaEntity> {

    /**
     * Must be non-null while highlightKeyword is true, since it is passed to String.indexOf, which
     * throws NullPointerException on null.
     */
    public String keyword; //搜索关键字
    public boolean highlightKeyword = false; //是否高亮关键字

    public SelVideoAdapter1() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new SelVideoItemProvider());
    }

    public class SelVideoItemProvider extends BaseItemProvider {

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
            SelectMediaEntity mediaEntity = (SelectMediaEntity) itemData;
            Glide.with(getContext()).load(mediaEntity.getPath()).into((ImageView) helper.getView(R.id.ivSelVideoItemImg));
            helper.setText(R.id.tvSelVideoItemName, mediaEntity.getMediaName());
            helper.setText(R.id.tvSelVideoItemSize, SizeFormatter.format(mediaEntity.getSize(), 0));
            helper.setText(R.id.tvSelVideoItemDuration, TimeUtil.getMmss(mediaEntity.getDuration()));

            // When false, the plain name set above stays, so a recycled row does not keep an
            // earlier highlight.
            if (highlightKeyword) {
                int color = Color.parseColor("#0D4EFB");
                String name = mediaEntity.getMediaName();

                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // Only the first case-sensitive match is coloured: for the name "trip video" and
                // keyword "video", start is 5 and the span covers 5 to 10; no match leaves the
                // name uncoloured.
                int start = name.indexOf(keyword);
                if (start != -1) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    builder.setSpan(colorSpan, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                helper.setText(R.id.tvSelVideoItemName, builder);
            }
        }
    }
}
