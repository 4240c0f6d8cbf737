/*
 * Resolves and creates the SDK's working directories, preferring external storage when AndroidUtil
 * reports it available and falling back to the app's private files directory. External paths sit
 * under a directory id that getDirId picks once and keeps in default shared preferences. Whenever
 * a getter finds its own folder absent, createDirs builds every external folder in one pass. The
 * internal rotated-directory branch prunes one entry per call, using FileModifiedComparator's
 * newest-first order to put the oldest entry last.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppDirectories {

    /**
     * Decoded constants read by fixed position from the getters, getDirId and clearTempFiles, so
     * reordering the encoded array changes paths and keys alike.
     */
    private static final String[] strings;

    /**
     * Has a separator on both sides, so appending it to getFilesDir() gives a child-directory
     * prefix that a further name can follow directly.
     */
    public static final String appDirName;

    static {
        String[] encoded = new String[]{"", "", "", "", "", "", ""};
        strings = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            strings[i] = decode(encoded[i]);
        }
        StringBuilder tempbuilder = new StringBuilder(File.separator);
        tempbuilder.append(decode(""));
        tempbuilder.append(File.separator);
        appDirName = tempbuilder.toString();
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with the character index: index 7 gives 7 % 5 = 2 and takes the third
            // case. XOR with the same key undoes itself, so one routine both masks and unmasks.
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Returns an empty string without external storage, so callers must check before use. A
     * missing folder triggers createDirs, which builds all external folders. The path, ending in a
     * separator, comes back even if creation failed.
     */
    public static String getExternalDir(Context context) {
        String strResult = "";
        if (AndroidUtil.isSdcardAvailable()) {
            String strAppId = appendSeparator(Environment.getExternalStorageDirectory().getAbsolutePath())
                    + getDirId(context) + strings[0];
            File fileAppDir = new File(strAppId);
            if (!fileAppDir.isDirectory()) {
                createDirs(context);
            }
            strResult = strAppId + File.separator;
        }
        return strResult;
    }

    /**
     * pSubDir is joined with no separator, so it must start with one: "/logs" gives <files>/logs.
     * mkdir makes only the last level and its result is ignored.
     */
    public static String getFilesSubDir(Context pCt, String pSubDir) {
        String strPath = pCt.getFilesDir() + "" + pSubDir;

        try {
            File file = new File(strPath);
            if (!file.exists()) {
                file.mkdir();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strPath + "";
    }

    /**
     * Adds a separator unless the last one sits at index 0: "/mnt/sdcard" becomes "/mnt/sdcard/",
     * while "/" and "/data" are returned unchanged. Null or empty input gives "".
     */
    private static String appendSeparator(String path) {
        String strFixedPath = path;
        if (TextUtils.isEmpty(path)) {
            strFixedPath = "";
        } else {
            if (path.lastIndexOf(File.separator) != 0) {
                strFixedPath += File.separator;
            }
        }
        return strFixedPath;
    }

    /**
     * Children go first because File.delete only removes an empty directory. Only the result for
     * pFile itself is returned. A child that fails to delete shows up as false for the parent. A
     * missing path or any exception also gives false.
     */
    private static boolean deleteRecursively(File pFile) {
        boolean bRec = false;
        try {
            if (pFile.exists()) {
                if (pFile.isFile()) {
                    bRec = pFile.delete();
                } else {
                    String[] childFiles = pFile.list();
                    int size = childFiles.length;
                    for (int i = 0; i < size; i++) {
                        File file = new File(pFile, childFiles[i]);
                        if (file.isDirectory()) {
                            deleteRecursively(file);
                        } else {
                            file.delete();
                        }
                    }
                    bRec = pFile.delete();
                }
            }
        } catch (Exception e) {
            Logger.error();
        }

        return bRec;
    }

    /**
     * Same flow as getExternalDir with the slot-2 suffix, but the path is returned without a
     * trailing separator.
     */
    public static String getExternalCacheDir(Context context) {
        String strResult = "";
        if (AndroidUtil.isSdcardAvailable()) {
            String strCacheId = appendSeparator(Environment.getExternalStorageDirectory().getAbsolutePath())
                    + getDirId(context) + strings[2];

            File fileCacheDir = new File(strCacheId);
            if (!fileCacheDir.isDirectory()) {
                createDirs(context);
            }
            strResult = strCacheId + "";
        }
        return strResult;
    }


    /**
     * External storage gives root + slot-3 segment + package + dir + separator. Otherwise the
     * private area is pruned and getInternalDir supplies a path with no trailing separator. Any
     * exception yields "".
     */
    public static String getRotatedDir(Context context, String dir) {
        String strPath = "";

        try {
            if (AndroidUtil.isSdcardAvailable()) {
                strPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + strings[3] + context.getPackageName()
                        + File.separator + dir + File.separator;

                File fileDir = new File(strPath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
            } else {
                String filesDir = context.getFilesDir() + appDirName;

                File fileDir = new File(filesDir);
                if (fileDir.exists() && fileDir.isDirectory()) {
                    File[] files = fileDir.listFiles();
                    // Once there are more than 10 entries, the oldest one is removed
                    if (files.length > 10) {
                        // With 12 entries the last, oldest one is removed, leaving 11; the next
                        // call removes another, and pruning stops at 10.
                        Arrays.sort(files, new FileModifiedComparator());

                        File childFileDir = files[files.length - 1];
                        deleteRecursively(childFileDir); // Delete one oldest folder one time
                    }
                }

                strPath = getInternalDir(context, dir);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            strPath = "";
        }

        return strPath;
    }

    private static String getInternalDir(Context context, String dir) {
        String strPath = context.getFilesDir() + appDirName + dir ;

        try {
            File file = new File(strPath);
            if (!file.exists()) {
                file.mkdirs();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return strPath + "";
    }

    /**
     * Deletes the entries of the files directory whose names match the stored pattern.
     *
     * @param context
     */
    public static void clearTempFiles(Context context) {
        try {
            File rootDir = context.getFilesDir();
            File[] allFiles = rootDir.listFiles();
            for (File file : allFiles) {
                String fileName = file.getName();
                if (TextUtils.isEmpty(fileName)) {
                    continue;
                }
                // The pattern is compiled again for each file. matches() needs the whole name to
                // match, not just a substring.
                Pattern pattern = Pattern.compile(strings[1]);
                Matcher matcher = pattern.matcher(fileName);
                boolean matches = matcher.matches();
                if (matches) {
                    String fileAbsolutePath = file.getAbsolutePath();
                    FileUtils.deleteRecursively(fileAbsolutePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the getters, this inserts no separator between the storage root and the id. mkdirs
     * results are ignored, so a getter may call this again later.
     */
    private static void createDirs(Context context) {
        try {
            if (AndroidUtil.isSdcardAvailable()) {
                String dirId = getDirId(context);
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                File rootDir = new File(sdcardPath + dirId);
                if (!rootDir.isDirectory()) {
                    rootDir.mkdirs();
                }

                File cacheDir = new File(sdcardPath + dirId + strings[0]);
                if (!cacheDir.isDirectory()) {
                    cacheDir.mkdirs();
                }

                File externalCacheDir = new File(sdcardPath + dirId + strings[2]);
                if (!externalCacheDir.isDirectory()) {
                    externalCacheDir.mkdirs();
                }

                File rotateLogDir = new File(sdcardPath + dirId + File.separator + context.getPackageName());
                if (!rotateLogDir.isDirectory()) {
                    rotateLogDir.mkdirs();
                }
            } else {
                Logger.error();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A stored id is returned without touching the filesystem. Otherwise one is chosen, prefixed
     * with the slot-3 segment, and persisted.
     */
    private static String getDirId(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        final String keyName = strings[6];
        String strDirName = sp.getString(keyName, "");

        if (TextUtils.isEmpty(strDirName)) {
            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String logRoot = strings[3];
            File fileRootDir = new File(rootDir + logRoot);
            String newDirName = null;
            try {
                if (fileRootDir.exists()) {
                    List<String> listSubDirsName = new ArrayList<String>();
                    File[] subDirs = fileRootDir.listFiles();
                    for (File dir : subDirs) {
                        if (dir.isDirectory()) {
                            listSubDirsName.add(dir.getName());
                            new StringBuilder(strings[4]).append(dir.getName());
                            Logger.verbose();
                        }
                    }
                    int numDirs = listSubDirsName.size();
                    if (numDirs > 0) {
                        // Takes the middle of the listing: 5 directories give index 2, 4 give 2,
                        // and 1 gives 0. The result depends on listFiles order, which File does
                        // not guarantee.
                        newDirName = listSubDirsName.get(numDirs /2);
                        newDirName = logRoot + newDirName;
                    } else {
                        // With no sub-directories, a fresh id uses the first five characters of a
                        // random UUID string.
                        String strReplaced = UUID.randomUUID().toString().substring(0, 5);
                        newDirName = logRoot + strReplaced;
                    }
                } else {
                    fileRootDir.mkdirs();

                    String strReplaced = UUID.randomUUID().toString().substring(0, 5);
                    newDirName = logRoot + strReplaced;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            new StringBuilder(strings[5]).append(newDirName);
            Logger.info();
            // This is committed even if an exception left newDirName null; the method then returns
            // the empty string it read.
            sp.edit().putString(keyName, newDirName).commit();
            if (newDirName != null) {
                strDirName = newDirName;
            }
        }

        return strDirName;
    }
}
