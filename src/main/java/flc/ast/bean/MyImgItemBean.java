/*
 * Holds one picture path, which never changes after construction, and a select flag. Adapters flip
 * the flag in place, so every view sharing this object sees the change.
 */
package flc.ast.bean;

/**
 * One picture path and whether it is selected.
 */
public class MyImgItemBean {
    private String path;
    /**
     * Starts as given; ImagePathMapper passes false.
     */
    private boolean select;

    public MyImgItemBean(String path, boolean select) {
        this.path = path;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
