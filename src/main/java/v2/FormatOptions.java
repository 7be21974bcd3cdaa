package v2;

import flc.ast.bean.FormatBean;

import java.util.List;

/**
 * Builds the option lists of the conversion dialog.
 */
public final class FormatOptions {

    private FormatOptions() {
    }

    /**
     * Appends an option named {@code name} to {@code options}; {@code select} marks it as the
     * preselected one.
     */
    public static void addOption(String name, boolean select, List<FormatBean> options) {
        // Options keep the order they are added in. Nothing here stops more than one being marked.
        options.add(new FormatBean(name, select));
    }
}
