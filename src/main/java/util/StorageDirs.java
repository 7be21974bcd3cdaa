package util;

import com.blankj.utilcode.util.Utils;

/**
 * The app's root folder: its external files dir, the folder FileUtil.generateFilePath writes under.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static String getRootPath() {
        // The app-specific external folder, with no type subfolder.
        return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
    }
}
