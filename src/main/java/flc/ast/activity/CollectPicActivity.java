/*
 * Shows the collected picture paths kept by AlbumStore, grouped into MyImgBean lists through
 * ImagePathMapper and displayed by a SelPictureAdapter in collect mode. Data is loaded in
 * onResume, not initData, so changes saved while this screen was hidden show up when the user
 * returns. A null or empty list hides the list and shows the no-data view.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.BaseAc;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.databinding.ActivityCollectPicBinding;

import java.util.List;

import queek.mike.player.R;

import listener.ActivityClickListener;

import util.AlbumStore;
import data.ImagePathMapper;

public class CollectPicActivity extends BaseAc<ActivityCollectPicBinding> {

    private SelPictureAdapter selPictureAdapter;

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));

        mDataBinding.rvCollectPicList.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureAdapter = new SelPictureAdapter();
        selPictureAdapter.isCollect = true;
        mDataBinding.rvCollectPicList.setAdapter(selPictureAdapter);
        selPictureAdapter.setOnItemClickListener(this);
    }

    private void getData() {
        List<String> listPath = AlbumStore.getCollectPicList();
        if (listPath != null && listPath.size() > 0) {
            selPictureAdapter.setList(ImagePathMapper.toImgBeans(listPath));
            mDataBinding.rvCollectPicList.setVisibility(View.VISIBLE);
            mDataBinding.tvNoData.setVisibility(View.GONE);
        } else {
            mDataBinding.rvCollectPicList.setVisibility(View.GONE);
            mDataBinding.tvNoData.setVisibility(View.VISIBLE);
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
    }

    @Override
    public int onCreate() {
        return R.layout.activity_collect_pic;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, because initData does nothing.
        getData();
    }
}
