package flc.ast.bean;

import java.util.List;

/**
 * One row of up to six private pictures.
 */
public class MyPicAlbumBean {
    private List<MyImgItemBean> imgList;

    /**
     * Holds up to six items. SelPictureAdapter passes in a copied slice.
     */
    public MyPicAlbumBean(List<MyImgItemBean> imgList) {
        this.imgList = imgList;
    }

    public List<MyImgItemBean> getImgList() {
        return imgList;
    }
}
