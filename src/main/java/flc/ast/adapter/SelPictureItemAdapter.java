/*
 * Shows picture albums, one row per album, each row holding up to six image cells in two rows, the
 * second row shown only for four or more images. convert picks which cells to show from the size
 * of the album's image list, marks every image selected when selectAll is set, and hands each
 * image to bindImageItem, which loads it with Glide and shows its selection mark only in edit
 * mode. The public flags editMode and selectAll are read on every bind, so callers set them and
 * then have the adapter rebind. The constructor registers a StkSingleSpanProvider built with 800
 * before the item provider.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyImgItemBean;
import flc.ast.bean.MyPicAlbumBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import viewutil.ViewVisibility;

public class SelPictureItemAdapter extends StkProviderMultiAdapter<MyPicAlbumBean> {
    /**
     * Read by bindImageItem on each bind: selection marks appear only while this is true.
     */
    public boolean editMode = false; // 编辑模式
    /**
     * While true, each bind of an album sets the select flag of every one of its images to true in
     * the beans themselves; setting it back to false does not clear those flags.
     */
    public boolean selectAll = false; // 全选

    /**
     * Each item is a whole album, so an album of six images still takes a single row.
     */
    public SelPictureItemAdapter() {
        addItemProvider(new StkSingleSpanProvider<>(800));
        addItemProvider(new SelPictureItemProvider());
    }

    public class SelPictureItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture_item;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        /**
         * Each call rebuilds the whole row from the album and the two flags, because the holder
         * may still show another album's cells.
         */
        @Override
        public void convert(@NonNull BaseViewHolder helper, Object itemData) {
              MyPicAlbumBean picAlbum = (MyPicAlbumBean) itemData;
              // An album with a null or empty image list returns before any view is touched, so a
              // recycled row keeps whatever the previous album left in it.
              if (picAlbum.getImgList() == null || picAlbum.getImgList().size() == 0) {
                return;
              }

                //当前是全选状态
                if (selectAll) {
                    // This runs before the switch so the cells bound below read the flags just
                    // set.
                    for (MyImgItemBean bean : picAlbum.getImgList()) {
                        //设置图片选择状态
                        bean.setSelect(true);
                    }
                }
                // 按图片数量显示对应的格子
                switch (picAlbum.getImgList().size()) {
                    // One image: cells 2 and 3 are INVISIBLE rather than GONE, so they keep their
                    // space in the first row beside cell 1; the second row is GONE.
                    case 1:
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.rlSelPicture1, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture2, View.INVISIBLE, R.id.rlSelPicture3, View.INVISIBLE);
                        helper.getView(R.id.llSelPictureItemView2).setVisibility(View.GONE);
                        // List index n is bound to cell n+1, and the same pattern repeats in every
                        // case below.
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        break;
                    // Two images: only cell 3 of the first row is hidden. For example, with
                    // editMode on and only the first image selected, bindImageItem shows cell 1's
                    // mark and sets cell 2's to GONE.
                    case 2:
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.rlSelPicture1, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture2, View.VISIBLE, R.id.rlSelPicture3, View.INVISIBLE);
                        helper.getView(R.id.llSelPictureItemView2).setVisibility(View.GONE);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(1).getPath(), R.id.ivSelPictureItemImg2, picAlbum.getImgList().get(1).isSelect(), R.id.ivSelPictureItemSel2);
                        break;
                    // Three images fill the first row; the second row is hidden.
                    case 3:
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.rlSelPicture1, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture2, View.VISIBLE, R.id.rlSelPicture3, View.VISIBLE);
                        helper.getView(R.id.llSelPictureItemView2).setVisibility(View.GONE);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(1).getPath(), R.id.ivSelPictureItemImg2, picAlbum.getImgList().get(1).isSelect(), R.id.ivSelPictureItemSel2);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(2).getPath(), R.id.ivSelPictureItemImg3, picAlbum.getImgList().get(2).isSelect(), R.id.ivSelPictureItemSel3);
                        break;
                    // From four images on, the second row is shown as well; with four, cells 5
                    // and 6 are INVISIBLE.
                    case 4:
                        // Both rows are set visible here because cases 1 to 3 leave the second row
                        // GONE on a holder that may be reused.
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.llSelPictureItemView2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture1, View.VISIBLE, R.id.rlSelPicture2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture3, View.VISIBLE, R.id.rlSelPicture4, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture5, View.INVISIBLE, R.id.rlSelPicture6, View.INVISIBLE);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(1).getPath(), R.id.ivSelPictureItemImg2, picAlbum.getImgList().get(1).isSelect(), R.id.ivSelPictureItemSel2);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(2).getPath(), R.id.ivSelPictureItemImg3, picAlbum.getImgList().get(2).isSelect(), R.id.ivSelPictureItemSel3);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(3).getPath(), R.id.ivSelPictureItemImg4, picAlbum.getImgList().get(3).isSelect(), R.id.ivSelPictureItemSel4);
                        break;
                    // Five images: cell 6 is INVISIBLE, as a recycled row may have shown it.
                    case 5:
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.llSelPictureItemView2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture1, View.VISIBLE, R.id.rlSelPicture2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture3, View.VISIBLE, R.id.rlSelPicture4, View.VISIBLE);
                        helper.getView(R.id.rlSelPicture5).setVisibility(View.VISIBLE);
                        helper.getView(R.id.rlSelPicture6).setVisibility(View.INVISIBLE);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(1).getPath(), R.id.ivSelPictureItemImg2, picAlbum.getImgList().get(1).isSelect(), R.id.ivSelPictureItemSel2);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(2).getPath(), R.id.ivSelPictureItemImg3, picAlbum.getImgList().get(2).isSelect(), R.id.ivSelPictureItemSel3);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(3).getPath(), R.id.ivSelPictureItemImg4, picAlbum.getImgList().get(3).isSelect(), R.id.ivSelPictureItemSel4);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(4).getPath(), R.id.ivSelPictureItemImg5, picAlbum.getImgList().get(4).isSelect(), R.id.ivSelPictureItemSel5);
                        break;
                    // Six images fill every cell; a list of seven or more matches no case, so that
                    // bind changes no cell and loads no image.
                    case 6:
                        ViewVisibility.setPairVisibility(helper, R.id.llSelPictureItemView1, View.VISIBLE, R.id.llSelPictureItemView2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture1, View.VISIBLE, R.id.rlSelPicture2, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture3, View.VISIBLE, R.id.rlSelPicture4, View.VISIBLE);
                        ViewVisibility.setPairVisibility(helper, R.id.rlSelPicture5, View.VISIBLE, R.id.rlSelPicture6, View.VISIBLE);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(0).getPath(), R.id.ivSelPictureItemImg1, picAlbum.getImgList().get(0).isSelect(), R.id.ivSelPictureItemSel1);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(1).getPath(), R.id.ivSelPictureItemImg2, picAlbum.getImgList().get(1).isSelect(), R.id.ivSelPictureItemSel2);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(2).getPath(), R.id.ivSelPictureItemImg3, picAlbum.getImgList().get(2).isSelect(), R.id.ivSelPictureItemSel3);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(3).getPath(), R.id.ivSelPictureItemImg4, picAlbum.getImgList().get(3).isSelect(), R.id.ivSelPictureItemSel4);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(4).getPath(), R.id.ivSelPictureItemImg5, picAlbum.getImgList().get(4).isSelect(), R.id.ivSelPictureItemSel5);
                        bindImageItem(SelPictureItemAdapter.this, helper, picAlbum.getImgList().get(5).getPath(), R.id.ivSelPictureItemImg6, picAlbum.getImgList().get(5).isSelect(), R.id.ivSelPictureItemSel6);
                        break;

                }
        }
    }

    /**
     * Static, so it takes the adapter to reach its context and editMode. Glide loads path into the
     * view ivId; the mark view ivSelId is VISIBLE only when editMode and isSelect are both true
     * and GONE otherwise, which also clears a mark left by a recycled row. For example, editMode
     * false with isSelect true gives GONE.
     */
    public static void bindImageItem(SelPictureItemAdapter adapter, BaseViewHolder helper, String path, int ivId, boolean isSelect, int ivSelId) {
        //使用glide加载显示图片
        Glide.with(adapter.getContext()).load(path).into((ImageView) helper.getView(ivId));
        //编辑模式下判断被选中的
        if (adapter.editMode && isSelect) {
            helper.getView(ivSelId).setVisibility(View.VISIBLE);
        } else {
            helper.getView(ivSelId).setVisibility(View.GONE);
        }
    }
}
