package data;

import flc.ast.bean.SelectFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The files chosen for sending, shared by the three transfer tabs and the transfer screen.
 */
public final class SelectedFileHolder {

    private static final SelectedFileHolder INSTANCE = new SelectedFileHolder();

    /**
     * One mutable list shared by every tab and the transfer screen, so a change made in one is
     * seen by all.
     */
    public final List<SelectFileBean> selectedFiles = new ArrayList<>();

    private SelectedFileHolder() {
    }

    public static SelectedFileHolder getInstance() {
        return INSTANCE;
    }
}
