package flc.ast.bean;

import java.util.List;

/**
 * One day (its date as text) and the pictures last modified on that day.
 */
public class MyImgBean {
    private String date;
    private List<MyImgItemBean> list;

    /**
     * The list is stored by reference, so selecting an item also changes it here.
     */
    public MyImgBean(String date, List<MyImgItemBean> list) {
        this.date = date;
        this.list = list;
    }

    public String getDate() {
        return date;
    }

    public List<MyImgItemBean> getList() {
        return list;
    }
}
