/*
 * Lists video albums, one row per MyAlbumBean in layout item_video_album, showing a cover image,
 * the album name and a video count. The cover is the first video's path loaded with Glide, or a
 * placeholder drawable when the album's list is empty; the count comes from the list size through
 * the video_num string resource.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyAlbumBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class VideoAlbumAdapter extends StkProviderMultiAdapter<MyAlbumBean> {
    public VideoAlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(80));
        addItemProvider(new VideoAlbumItemProvider());
    }

    public class VideoAlbumItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_video_album;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Object itemData) {
            MyAlbumBean videoAlbumBean = (MyAlbumBean) itemData;

            if (videoAlbumBean.getList().size() != 0 && videoAlbumBean.getList() != null) {
                // Glide.with(itemView) ties the request to the lifecycle of the screen holding
                // this row.
                Glide.with(helper.itemView)
                        .load(videoAlbumBean.getList().get(0).getPath())
                        .into((ImageView) helper.getView(R.id.ivVideoAlbumItemImg));
                            } else {
                              helper.setImageResource(R.id.ivVideoAlbumItemImg, R.drawable.atianjiawuzhuangt);
                            }
            helper.setText(R.id.tvVideoAlbumItemName, videoAlbumBean.getName());
            // The list size fills the video_num format string, so an album of 3 videos passes 3.
            helper.setText(R.id.tvVideoAlbumItemNum, getContext().getString(R.string.video_num,videoAlbumBean.getList().size()));
        }
    }
}
