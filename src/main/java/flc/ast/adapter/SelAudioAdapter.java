/*
 * Lists AudioBean items in rows of layout item_sel_audio showing the name, a formatted size and an
 * mm:ss duration. The public editMode flag and each bean's isSelected state are read on every
 * bind, so a caller changes them and then has the adapter rebind to update the rows. The
 * constructor registers a StkSingleSpanProvider built with 126 before the item provider.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.TimeUtil;

import m.SizeFormatter;

public class SelAudioAdapter extends StkProviderMultiAdapter<AudioBean> {
    /**
     * Rows already on screen keep their old icon state until they are bound again.
     */
    public boolean editMode = false; //编辑模式
    public SelAudioAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(126));
        addItemProvider(new SelAudioItemProvider());
    }

    public class SelAudioItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_audio;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object itemData) {
            AudioBean audioBean = (AudioBean) itemData;
            helper.setText(R.id.tvSelAudioItemName, audioBean.getName());
            helper.setText(R.id.tvSelAudioItemSize, SizeFormatter.format(audioBean.getSize(), 0));
            helper.setText(R.id.tvSelAudioItemDuration, TimeUtil.getMmss(audioBean.getDuration()));

            // Edit mode hides the edit icon; otherwise it is shown, so a recycled row gets it back.
            helper.getView(R.id.ivSelAudioItemEdit).setVisibility(editMode ? View.GONE : View.VISIBLE);

            // Selected rows get a tinted background; the else branch resets it to transparent so a
            // recycled row does not keep another item's tint.
            if(audioBean.isSelected()){
                helper.getView(R.id.llSelAudioItem).setBackgroundColor(Color.parseColor("#1A2D53FF"));
            }else{
                helper.getView(R.id.llSelAudioItem).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
