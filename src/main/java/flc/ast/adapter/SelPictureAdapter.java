/*
 * Shows day groups of pictures. Each outer row is a date plus a nested RecyclerView of rows
 * holding up to six cells, and this nested list is rebuilt on every bind. The public flags decide
 * what a tap does: isSelectMode or editMode toggle the picture, isCollect opens
 * CollectPicDetailActivity, and otherwise PicDetailActivity opens with isAlbum. Selection is
 * stored on the shared MyImgItemBean objects, so select-all and the all-chosen check walk every
 * item of every day, not just the bound row.
 */
package flc.ast.adapter;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.activity.CollectPicDetailActivity;
import flc.ast.activity.PicDetailActivity;
import flc.ast.bean.MyImgBean;
import flc.ast.bean.MyImgItemBean;
import flc.ast.bean.MyPicAlbumBean;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

/**
 * Pictures grouped by day: each row is a date and that day's pictures in rows of six. In select or
 * edit mode a tap toggles the picture and tells selectListener; otherwise it opens the picture.
 */
public class SelPictureAdapter extends StkProviderMultiAdapter<MyImgBean> {

    /**
     * A cell's index in this array is its position within a six-picture row. The tap handler maps
     * a clicked view id back to that index.
     */
    private static final int[] CELL_IDS = {R.id.rlSelPicture1, R.id.rlSelPicture2, R.id.rlSelPicture3,
            R.id.rlSelPicture4, R.id.rlSelPicture5, R.id.rlSelPicture6};

    public boolean isSelectMode = false;
    public boolean editMode = false;
    public boolean isAllSel = false;
    public boolean isCollect = false;
    public boolean isAlbum = false;
    /**
     * Called after each toggle in select or edit mode, with the new state and the picture's path.
     */
    public OnSelectListener selectListener;

    /**
     * The select-all state last applied to the pictures, so a change of isAllSel ticks or clears
     * them all once; a tap keeps both in step with whether every picture is chosen.
     */
    private boolean appliedAllSel = false;

    public SelPictureAdapter() {
        addItemProvider(new SelPictureProvider());
    }

    public class SelPictureProvider extends BaseItemProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sel_picture;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MyImgBean imgBean = (MyImgBean) o;
            // Every item is rewritten only when isAllSel has changed since the last bind.
            // Otherwise the choices made by individual taps stay as they are.
            if (appliedAllSel != isAllSel) {
                for (MyImgBean bean : getData()) {
                    for (MyImgItemBean item : bean.getList()) {
                        item.setSelect(isAllSel);
                    }
                }
            }
            // Recorded on every bind, so a select-all change is applied once, not once per row.
            appliedAllSel = isAllSel;
            baseViewHolder.setText(R.id.tvSelPictureDate, imgBean.getDate());

            List<MyPicAlbumBean> rows = new ArrayList<>();
            List<MyImgItemBean> items = imgBean.getList();
            // Splits the day's items into rows of six. For example, 14 pictures give rows of 6, 6
            // and 2, the last holding items 12 and 13. Each subList is copied, so every row owns
            // its own list.
            for (int i = 0; i < items.size(); i += 6) {
                rows.add(new MyPicAlbumBean(new ArrayList<>(items.subList(i, Math.min(i + 6, items.size())))));
            }
            SelPictureItemAdapter itemAdapter = new SelPictureItemAdapter();
            // A fresh inner adapter takes the mode flags at bind time. A mode change therefore
            // shows only after the outer rows are rebound.
            itemAdapter.editMode = isSelectMode || editMode;
            itemAdapter.addChildClickViewIds(CELL_IDS);
            itemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyPicAlbumBean row = itemAdapter.getItem(position);
                int cell = 0;
                // Finds which of the six cells was tapped by matching the view id against
                // CELL_IDS, which were registered as child-click ids above.
                while (CELL_IDS[cell] != view.getId()) {
                    cell++;
                }
                // cell is also the index into this row's picture list.
                MyImgItemBean item = row.getImgList().get(cell);
                if (isSelectMode || editMode) {
                    item.setSelect(!item.isSelect());
                    // isAllSel ends up true only if every picture of every day is now selected; a
                    // single unselected item clears it.
                    isAllSel = true;
                    for (MyImgBean bean : getData()) {
                        for (MyImgItemBean other : bean.getList()) {
                            isAllSel &= other.isSelect();
                        }
                    }
                    // Setting appliedAllSel to the recomputed value stops the next bind from
                    // treating this as a select-all change and overwriting the taps.
                    appliedAllSel = isAllSel;
                    // Refreshes only this inner row; the outer rows and other days are not
                    // rebound.
                    itemAdapter.notifyItemChanged(position);
                    selectListener.onSelect(item.isSelect(), item.getPath());
                } else if (isCollect) {
                    CollectPicDetailActivity.imgPath = item.getPath();
                    getContext().startActivity(new Intent(getContext(), CollectPicDetailActivity.class));
                } else {
                    // Static fields carry the path and album flag to PicDetailActivity, and both
                    // are set before it starts.
                    PicDetailActivity.imgPath = item.getPath();
                    PicDetailActivity.isAlbum = isAlbum;
                    getContext().startActivity(new Intent(getContext(), PicDetailActivity.class));
                }
            });
            RecyclerView rvList = baseViewHolder.getView(R.id.rvSelPictureList);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(itemAdapter);
            // Fills the inner list with this day's rows after the adapter is attached.
            itemAdapter.setList(rows);
        }
    }

    public interface OnSelectListener {
        void onSelect(boolean isSel, String path);
    }
}
