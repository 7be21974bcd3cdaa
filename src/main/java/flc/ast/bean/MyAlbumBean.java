package flc.ast.bean;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.List;

/**
 * A video album: its id (the creation time), its name and its videos. Stored as JSON.
 */
public class MyAlbumBean {
    /**
     * The creation time as text, stored with the album in JSON.
     */
    private String id;
    private String name;
    private List<SelectMediaEntity> list;

    public MyAlbumBean(String id, String name, List<SelectMediaEntity> list) {
        this.id = id;
        this.name = name;
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SelectMediaEntity> getList() {
        return list;
    }

    /**
     * Replaces the whole list. The reference is stored, not copied.
     */
    public void setList(List<SelectMediaEntity> list) {
        this.list = list;
    }
}
