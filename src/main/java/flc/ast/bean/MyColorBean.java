package flc.ast.bean;

/**
 * A text colour choice ("#RRGGBB") and whether it is the chosen one.
 */
public class MyColorBean {
    /**
     * Must be text Color.parseColor accepts, because ColorAdapter parses it on every bind.
     */
    private String color;
    private boolean select;

    public MyColorBean(String color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public String getColor() {
        return color;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
