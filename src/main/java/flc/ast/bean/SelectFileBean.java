package flc.ast.bean;

/**
 * A file chosen for sending: type (1 picture, 2 video, 3 audio), name, path or content uri, size in bytes.
 */
public class SelectFileBean {
    /**
     * 1 picture, 2 video, 3 audio. Nothing here rejects other values.
     */
    private int type;
    private String name;
    /**
     * May hold a content uri instead of a file path.
     */
    private String path;
    private long size;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
