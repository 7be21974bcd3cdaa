package flc.ast.bean;

/**
 * An audio file of the private folder: path, name, length in ms, size in bytes, and whether its row is marked.
 */
public class MyAudioBean {
    private String path;
    private String name;
    private long duration;
    private long size;
    /**
     * Not set by the constructor, so every row starts unmarked until setSelected is called.
     */
    private boolean selected;

    /**
     * Only the mark can change later. Path, name, length and size stay as given here.
     */
    public MyAudioBean(String path, String name, long duration, long size) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
