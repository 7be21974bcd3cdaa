/*
 * Shows MyPicLibraryBean albums as rows with a cover image, the album name and a picture count.
 * The constructor registers a StkSingleSpanProvider, then PicAlbumItemProvider, which reports view
 * type 1 and binds rows from item_video_album.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyPicLibraryBean;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class PicAlbumAdapter extends StkProviderMultiAdapter<MyPicLibraryBean> {

    public PicAlbumAdapter() {
        addItemProvider(new StkSingleSpanProvider(80));
        addItemProvider(new PicAlbumItemProvider());
    }

    public class PicAlbumItemProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_video_album;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MyPicLibraryBean myLibraryBean = (MyPicLibraryBean) o;
            // An album with no entries shows the bundled placeholder drawable. Otherwise the first
            // entry in its list is loaded as the cover.
            if (myLibraryBean.getList().size() == 0 || myLibraryBean.getList() == null) {
                baseViewHolder.setImageResource(R.id.ivVideoAlbumItemImg, R.drawable.atianjiatukwzt);
            } else {
                // Glide is scoped to the row view here, not to the context.
                Glide.with(baseViewHolder.itemView).load(myLibraryBean.getList().get(0)).into((ImageView) baseViewHolder.getView(R.id.ivVideoAlbumItemImg));
            }
            baseViewHolder.setText(R.id.tvVideoAlbumItemName, myLibraryBean.getName());
            // The count is the list size passed into the picture_num format string. For example,
            // an album with 3 entries fills that string with 3.
            baseViewHolder.setText(R.id.tvVideoAlbumItemNum, getContext().getString(R.string.picture_num, myLibraryBean.getList().size()));
        }
    }
}
