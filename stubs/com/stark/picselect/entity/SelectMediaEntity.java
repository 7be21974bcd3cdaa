// Stand-in for the maker's picture and video picker library
// (com.stark.picselect.entity.SelectMediaEntity), written from what the app calls.
package com.stark.picselect.entity;

import java.util.Objects;

/**
 * One picture or video of the device's MediaStore. Stored as JSON (Gson) in the app's lists.
 * Two entities are equal when their path, uri, name, size and duration are; the check mark is
 * not compared.
 */
public class SelectMediaEntity {

    private String path;
    private String uri;
    private String mediaName;
    private long size;
    private long duration;
    private boolean checked;

    public SelectMediaEntity() {
    }

    /** The file path. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The MediaStore content uri, as text. */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /** The display name of the file. */
    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    /** Size in bytes. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /** Length in milliseconds (0 for pictures). */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Whether the item is ticked in a list. */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectMediaEntity)) {
            return false;
        }
        SelectMediaEntity other = (SelectMediaEntity) o;
        return size == other.size && duration == other.duration && Objects.equals(path, other.path)
                && Objects.equals(uri, other.uri) && Objects.equals(mediaName, other.mediaName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, uri, mediaName, size, duration);
    }
}
