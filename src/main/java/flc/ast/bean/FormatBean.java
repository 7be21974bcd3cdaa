package flc.ast.bean;

/**
 * One conversion option (a format, resolution, bitrate or frame rate) and whether it is the chosen one.
 */
public class FormatBean {
    private String name;
    /**
     * Mutable so a list can move the choice. The name never changes after construction.
     */
    private boolean select;

    public FormatBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
