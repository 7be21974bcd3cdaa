// Stand-in for the maker's utility library (stark.common.basic.media.bean.AudioBean), written from
// what the app calls.
package stark.common.basic.media.bean;

/**
 * One audio file of the device's MediaStore.
 */
public class AudioBean {

    private final String path;
    private final String uri;
    private final String name;
    private final long size;
    private final long duration;
    private boolean selected;

    public AudioBean(String path, String uri, String name, long size, long duration) {
        this.path = path;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    /** The file path. */
    public String getPath() {
        return path;
    }

    /** The MediaStore content uri, as text. */
    public String getUri() {
        return uri;
    }

    /** The display name of the file. */
    public String getName() {
        return name;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }

    /** Length in milliseconds. */
    public long getDuration() {
        return duration;
    }

    /** Whether the row is marked in the list. */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
