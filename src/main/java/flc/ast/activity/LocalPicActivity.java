/*
 * Lists every image on the device once storage permission is granted. getPermission gates getData.
 * getData collects image paths off the main thread through RxUtil and converts them with
 * ImagePathMapper. Back in accept, it either fills the adapter or shows the empty placeholder.
 * Both initData and onResume start this chain, so the list is requested at setup and again on each
 * resume.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.SelPictureAdapter;
import flc.ast.bean.MyImgBean;
import flc.ast.databinding.ActivityLocalPicBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import queek.mike.player.R;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import listener.ActivityClickListener;

import data.ImagePathMapper;

import media.MediaQuery;

public class LocalPicActivity extends BaseAc<ActivityLocalPicBinding> {

    /**
     * Created once in initView and kept for the activity's lifetime; each successful load hands it
     * the freshly mapped list through setList.
     */
    private SelPictureAdapter selPictureAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_local_pic;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.imgBackHome);
        mDataBinding.ivBack.setOnClickListener(new ActivityClickListener(this));
        mDataBinding.rvSelPicture.setLayoutManager(new LinearLayoutManager(mContext));
        selPictureAdapter = new SelPictureAdapter();
        mDataBinding.rvSelPicture.setAdapter(selPictureAdapter);
        selPictureAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getPermission();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, through the same permission check, so pictures deleted in
        // PicDetailActivity are gone on return.
        getPermission();
    }

    private void getPermission() {
        StkPermissionHelper.reqManageExternalStoragePermission()
            .reqPermissionDesc(getString(R.string.get_pic_permission))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    getData();
                }

                @Override
                public void onDenied(boolean goToSetting) {
                    // On denial both the list and the empty placeholder are hidden, so the screen
                    // stays blank instead of claiming there are no pictures.
                    mDataBinding.rvSelPicture.setVisibility(View.GONE);
                    mDataBinding.llNoData.setVisibility(View.GONE);
                }
            }).request();
    }


    private void getData() {
        // The loading dialog opens before the background work starts and is dismissed only in
        // accept, after the emitted list has arrived on the callback side.
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<List<MyImgBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<MyImgBean>> emitter) {
                ArrayList<String> listPath = new ArrayList<>();
                // Only image-type media is queried, and each entity contributes just its path, so
                // list order follows whatever MediaQuery returns.
                for (SelectMediaEntity entity : MediaQuery.queryMedia(mContext, MediaQuery.TYPE_IMAGE)) {
                    listPath.add(entity.getPath());
                }
                emitter.onNext(ImagePathMapper.toImgBeans(listPath));
            }

            @Override
            public void accept(List<MyImgBean> myImgBeans) {
                dismissDialog();
                // A null or empty result, for example zero images on the device, hides the list
                // and shows llNoData. The two views are always toggled as a pair.
                if (myImgBeans != null && myImgBeans.size() > 0) {
                    selPictureAdapter.setList(myImgBeans);
                    mDataBinding.rvSelPicture.setVisibility(View.VISIBLE);
                    mDataBinding.llNoData.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvSelPicture.setVisibility(View.GONE);
                    mDataBinding.llNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }
}
