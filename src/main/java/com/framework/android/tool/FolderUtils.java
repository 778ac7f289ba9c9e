package com.framework.android.tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Folder and file helpers for the app's folders on external storage (logs, pictures, proofs).
 */
public class FolderUtils {

    private FolderUtils() {
    }

    /**
     * Makes sure the folder exists, creating it and its parents if needed. True when it exists
     * afterwards.
     */
    public static boolean isFolderExists(String path) {
        File folder = new File(path);
        if (folder.exists()) {
            return folder.isDirectory();
        }
        return folder.mkdirs();
    }

    /**
     * The file fileName inside folder (created if missing); the file itself is not created.
     */
    public static File getFilePath(String folder, String fileName) {
        isFolderExists(folder);
        return new File(folder, fileName);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * The whole text of a UTF-8 file, lines joined with "\n". A missing or unreadable file
     * gives "".
     */
    public static String ReadTxtFile(String path) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content.toString();
    }
}
