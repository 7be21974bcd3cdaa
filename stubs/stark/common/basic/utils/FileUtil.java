// Stand-in for the maker's utility library (stark.common.basic.utils.FileUtil), written from what
// the app calls.
package stark.common.basic.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Names new files under the app's root folder, which is the app's external files dir
 * ({@code Utils.getApp().getExternalFilesDir(null)}), the same folder as
 * {@code util.StorageDirs.getRootPath()}.
 */
public final class FileUtil {

    private static long sLastName;

    private FileUtil() {
    }

    /**
     * A path for a new file in the folder {@code dir} (for example "/myTemp") under the root
     * folder, named by the current time in milliseconds and ending in {@code ext} (for example
     * ".png"). The folder is created; the file is not. No file exists at the returned path.
     */
    public static synchronized String generateFilePath(String dir, String ext) {
        File folder = new File(Utils.getApp().getExternalFilesDir(null), dir);
        folder.mkdirs();
        long name = Math.max(System.currentTimeMillis(), sLastName + 1);
        File file = new File(folder, name + ext);
        while (file.exists()) {
            name++;
            file = new File(folder, name + ext);
        }
        sLastName = name;
        return file.getAbsolutePath();
    }
}
