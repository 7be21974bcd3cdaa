package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import m.SizeFormatter;

/**
 * File helpers on plain paths: name, extension, size, time, list, copy, rename, save, delete.
 */
public final class FileOps {

    private FileOps() {
    }

    public static File getFileByPath(String path) {
        return new File(path);
    }

    /** The last part of the path, e.g. "a.mp4". */
    public static String getFileName(String path) {
        return new File(path).getName();
    }

    /** The text after the name's last dot, without the dot; empty when there is none. */
    public static String getFileExtension(String path) {
        // Only the name is searched, so a dot in a folder name is never taken for an extension.
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // For "a.tar.gz" this gives "gz", for ".nomedia" it gives "nomedia", and for "a." it gives
        // "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Size in bytes; 0 when the file is missing. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** Size as text, e.g. "2MB". */
    public static String getSize(String path) {
        // 0 asks SizeFormatter for no decimal places.
        return SizeFormatter.format(getFileSize(path), 0);
    }

    public static long getLastModified(String path) {
        return new File(path).lastModified();
    }

    /** The entries of a folder; empty when the folder does not exist. */
    public static List<File> listFilesInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    public static boolean createOrExistsDir(File dir) {
        // A null dir, or a plain file at that path, gives false. An existing folder gives true
        // without any change.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /** Copies src to dest, making dest's folder when needed. */
    public static boolean copyFile(String src, String dest) {
        File destFile = new File(dest);
        // A dest with no parent folder, such as a bare "x.png", has a null parent, so the copy
        // returns false.
        if (!createOrExistsDir(destFile.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destFile)) {
            // Copies in 8 KB chunks; n can be smaller than the buffer on the last read.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Gives the file a new name in the same folder; false when the name is taken. */
    public static boolean rename(String path, String newName) {
        File file = new File(path);
        // Checked before exists, so the same name counts as success even when the file is missing.
        if (file.getName().equals(newName)) {
            return true;
        }
        File dest = new File(file.getParentFile(), newName);
        return file.exists() && !dest.exists() && file.renameTo(dest);
    }

    /** Gives the file a new name in the same folder, replacing a file of that name. */
    public static boolean saveToTemp(String path, String newName) {
        if (new File(path).exists() && !getFileName(path).equals(newName)) {
            // The delete result is not checked. If the old file stays, rename finds the name taken
            // and returns false.
            new File(new File(path).getParentFile(), newName).delete();
        }
        return rename(path, newName);
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
