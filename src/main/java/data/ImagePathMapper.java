/*
 * Turns picture paths into the day groups that SelPictureAdapter shows. It sorts a copy of the
 * paths by last-modified time, then files each one under a yyyy-MM-dd day string. Because grouping
 * follows the sorted order, days come out newest first, and pictures within a day do too.
 */
package data;

import flc.ast.bean.MyImgBean;
import flc.ast.bean.MyImgItemBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.DateFormatUtil;
import util.FileOps;

/**
 * Groups picture paths into one row per day of their last change, newest day and picture first.
 */
public final class ImagePathMapper {

    private ImagePathMapper() {
    }

    public static List<MyImgBean> toImgBeans(List<String> paths) {
        // The sort works on a copy, so the caller's list keeps its order. Comparing b before a
        // puts the newest time first.
        List<String> sorted = new ArrayList<>(paths);
        sorted.sort((a, b) -> Long.compare(FileOps.getLastModified(b), FileOps.getLastModified(a)));
        DateFormat dayFormat = DateFormatUtil.getFormat("yyyy-MM-dd");
        // LinkedHashMap keeps days in first-seen order, which after the sort means newest day
        // first. For example, two files from day X and then one from the earlier day Y give two
        // rows, the first holding two items.
        Map<String, List<MyImgItemBean>> days = new LinkedHashMap<>();
        for (String path : sorted) {
            String day = DateFormatUtil.format(FileOps.getLastModified(path), dayFormat);
            // Every item starts unselected.
            days.computeIfAbsent(day, k -> new ArrayList<>()).add(new MyImgItemBean(path, false));
        }
        List<MyImgBean> beans = new ArrayList<>();
        for (Map.Entry<String, List<MyImgItemBean>> entry : days.entrySet()) {
            beans.add(new MyImgBean(entry.getKey(), entry.getValue()));
        }
        return beans;
    }
}
