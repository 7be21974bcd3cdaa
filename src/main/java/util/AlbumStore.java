/*
 * Keeps four lists as JSON strings in SPUtil, each under its own key, through one Gson instance.
 * Every getter passes read a TypeToken so Gson rebuilds the right element type, and every save
 * hands the whole list to write, which replaces what was stored; nothing is merged, so callers
 * read, change and save the full list. A getter for a key never written returns a fresh empty
 * ArrayList.
 */
package util;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.bean.MyAlbumBean;
import flc.ast.bean.MyPicLibraryBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.SPUtil;

/**
 * Keeps the video albums, picture albums, collected videos and collected pictures in SPUtil as JSON.
 */
public final class AlbumStore {

    /**
     * Changing one of these strings orphans data already saved: read then finds nothing under the
     * new key and returns an empty list.
     */
    private static final String KEY_VIDEO_ALBUMS = "videoAlbumList";
    private static final String KEY_PIC_LIBRARIES = "picLibraryList";
    private static final String KEY_COLLECT_VIDEOS = "collectVideoList";
    private static final String KEY_COLLECT_PICS = "collectPicList";

    private static final Gson GSON = new Gson();

    private AlbumStore() {
    }

    public static List<MyAlbumBean> getVideoAlbumList() {
        // The anonymous TypeToken subclass keeps List<MyAlbumBean> at run time; with a raw List
        // type Gson would give back maps instead of beans.
        return read(KEY_VIDEO_ALBUMS, new TypeToken<List<MyAlbumBean>>() {
        }.getType());
    }

    public static void saveVideoAlbumList(List<MyAlbumBean> list) {
        write(KEY_VIDEO_ALBUMS, list);
    }

    public static List<MyPicLibraryBean> getPicLibraryList() {
        return read(KEY_PIC_LIBRARIES, new TypeToken<List<MyPicLibraryBean>>() {
        }.getType());
    }

    public static void savePicLibraryList(List<MyPicLibraryBean> list) {
        write(KEY_PIC_LIBRARIES, list);
    }

    public static List<SelectMediaEntity> getCollectVideoList() {
        return read(KEY_COLLECT_VIDEOS, new TypeToken<List<SelectMediaEntity>>() {
        }.getType());
    }

    public static void saveCollectVideoList(List<SelectMediaEntity> list) {
        write(KEY_COLLECT_VIDEOS, list);
    }

    public static List<String> getCollectPicList() {
        return read(KEY_COLLECT_PICS, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void saveCollectPicList(List<String> list) {
        write(KEY_COLLECT_PICS, list);
    }

    /** The stored list, or a new empty one when nothing is stored. */
    private static <T> List<T> read(String key, Type type) {
        String json = SPUtil.getString(Utils.getApp(), key, "");
        // Saving a null list stores "null", which Gson parses back to null, so that case also ends
        // as a new empty list.
        List<T> list = json.isEmpty() ? null : GSON.fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    private static void write(String key, Object list) {
        SPUtil.putString(Utils.getApp(), key, GSON.toJson(list));
    }
}
