package flc.ast.bean;

import java.util.List;

/**
 * A picture album: its id (the creation time), its name and its picture paths. Stored as JSON.
 */
public class MyPicLibraryBean {
    private String id;
    private String name;
    /**
     * Picture paths, not beans. setList swaps in a new list as a whole.
     */
    private List<String> list;

    public MyPicLibraryBean(String id, String name, List<String> list) {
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

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
