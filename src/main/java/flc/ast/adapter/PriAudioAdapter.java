/*
 * Shows MyAudioBean entries as rows with name, formatted size and mm:ss duration, and tints the
 * rows whose selected flag is set. A StkSingleSpanProvider is registered first, then
 * PriAudioItemProvider, which reports view type 1 and binds rows from item_sel_audio.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyAudioBean;

import m.SizeFormatter;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.utils.TimeUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class PriAudioAdapter extends StkProviderMultiAdapter<MyAudioBean> {
    public PriAudioAdapter() {
        // 多布局-单行
        addItemProvider(new StkSingleSpanProvider(126));
        addItemProvider(new PriAudioItemProvider());
    }

    public class PriAudioItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            // Fixed type 1 identifies this provider among the providers the constructor registers.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            // The provider is untyped, so the item is cast back to the adapter's MyAudioBean
            // element type.
            MyAudioBean myAudioBean = (MyAudioBean) o;
            baseViewHolder.setText(R.id.tvSelAudioItemName, myAudioBean.getName());
            baseViewHolder.setText(R.id.tvSelAudioItemSize, SizeFormatter.format(myAudioBean.getSize(), 0));
            baseViewHolder.setText(R.id.tvSelAudioItemDuration, TimeUtil.getMmss(myAudioBean.getDuration()));
            // Each bind sets either the tint or TRANSPARENT, so a reused row shows only the
            // current item's selected state.
            if (myAudioBean.isSelected()) {
                baseViewHolder.getView(R.id.llSelAudioItem).setBackgroundColor(Color.parseColor("#1A2D53FF"));
            } else {
                baseViewHolder.getView(R.id.llSelAudioItem).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
