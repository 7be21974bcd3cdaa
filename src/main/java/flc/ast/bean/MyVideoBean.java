package flc.ast.bean;

/**
 * A video file of the private folder: path, name, length in ms and size in bytes.
 */
public class MyVideoBean {
    /**
     * No setters: every field is fixed when the bean is built.
     */
    private String path;
    private String name;
    private long duration;
    private long size;

    public MyVideoBean(String path, String name, long duration, long size) {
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
}
