/*
 * Static helpers for file I/O: reading trimmed non-blank lines from a stream, writing bytes or
 * text to a path, packing files and directory trees into one zip archive, taking the tail of a
 * path string, and deleting directory trees. zipFiles opens a single ZipOutputStream and passes
 * each top-level file to addToZip, which recurses into directories and carries the entry path
 * built so far. Charset names and messages come from the strings table, which the static
 * initializer fills once when the class loads, before any method can run.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
   
    /**
     * Decodes the stream with the charset named by strings[4] through a 2 KB buffer, trims each
     * line and keeps only non-empty ones; e.g. lines "  a ", "" and " b" give [a, b]. Any
     * exception stops reading and is logged, and the lines collected so far are still returned, so
     * a failure mid-stream yields a partial list, never null.
     */
    public static ArrayList<String> readLines(InputStream in) {
        ArrayList<String> lines = new ArrayList<String>();
 
        BufferedReader reader = null;
        try {
            InputStreamReader is = new InputStreamReader(in, strings[4]);
            reader = new BufferedReader(is, 2048);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!"".equals(line))
                    lines.add(line);
            }
            is.close();
            reader.close();
        } catch (Exception e) {
           e.getMessage();
           Logger.error();
        }
        return lines;
    }
    
    /**
     * 压缩单个文件或目录
     * @param fileToZip
     * @param zipOutputStream 压缩文件流
     * @param lastPath
     *            //已经完成的路径
     * @throws IOException
     */
    private static void addToZip(File fileToZip, ZipOutputStream zipOutputStream, String lastPath) throws IOException {
        // At the top level lastPath is blank, so the name stands alone; deeper down the parent
        // path and name are joined with the platform separator, e.g. "logs" and "a.txt" give
        // "logs/a.txt" on Android.
        String zipPath = lastPath + (lastPath.trim().length() == 0 ? "" : File.separator) + fileToZip.getName();
        // The path is turned into bytes with charset strings[1] and decoded back with strings[0];
        // this re-encoded name is both the entry name and the prefix handed to children.
        String entryName = new String(zipPath.getBytes(strings[1]), strings[0]);
        // Directories get no entry of their own, only files do, so an empty directory adds nothing
        // to the archive.
        if (fileToZip.isDirectory()) {
            File[] fileStr = fileToZip.listFiles();
            for (File f : fileStr) {
                addToZip(f, zipOutputStream, entryName);
            }

        } else {

            // 如果是文件路径，则直接压缩该文件
            byte[] b = new byte[1024 * 1024];

            // The entry must be opened before its bytes are written and closed afterwards, so each
            // file's data lands under its own name; data is copied in chunks of up to 1 MB.
            BufferedInputStream bi = new BufferedInputStream(new FileInputStream(fileToZip), 1024 * 1024);
            zipOutputStream.putNextEntry(new ZipEntry(entryName));

            int length = 0;
            while ((length = bi.read(b)) != -1) {
                zipOutputStream.write(b, 0, length);
            }
            bi.close();
            zipOutputStream.flush();
            zipOutputStream.closeEntry();
        }
    }

    /**
     * 将多个文件或目录压缩到一个zip文件中
     * 
     * @param fileToZips
     *            需要压缩的文件
     * @param out
     *            打包完成后的zip文件
     * @throws IOException
     */
    public static void zipFiles(Collection<File> fileToZips, File out)
            throws IOException {

        // Closing the zip stream at the end writes the archive's closing records and releases the
        // output file.
        ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(out), 1024 * 1024));

        for (File file : fileToZips) {

            // An empty prefix makes each collection element a top-level entry or folder in the
            // archive.
            addToZip(file, zip, "");
        }

        zip.close();
    }

    public static boolean writeBytesToFile(String path, byte[] bytes)
            throws IOException {
        boolean bRet = false;
        // An empty path or a zero-length array returns false without touching the disk; otherwise
        // the file is created if missing, its old content is overwritten, and true is returned.
        // Write errors propagate as IOException after the stream is closed in finally.
        if (!TextUtils.isEmpty(path) && bytes.length > 0) {
            File f = new File(path);
            if (!f.exists())
                f.createNewFile();
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(f);
                outputStream.write(bytes);
                outputStream.flush();
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
            bRet = true;
        }
        return bRet;
    }

    /**
     * 写文本文件
     * 
     * @param fileContent
     *            需要写入的内容
     * @return 是否写入成功
     */
    public static boolean writeTextToFile(String path, String fileContent,
            Context context) {

        // A null context is rejected before the path or content is checked.
        if (context == null) {

            throw new IllegalArgumentException(strings[2]);
        }
        new StringBuilder(strings[3]).append(path)
                .append(strings[5]).append(fileContent);
        Logger.verbose();

        // An empty path or empty content returns false without creating the file.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {

            if (TextUtils.isEmpty(fileContent)) {
                return false;
            }

            File f = new File(path);
            if (!f.exists())
                f.createNewFile();

            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(f);
                // Text is encoded with strings[4], the same charset readLines decodes with, so
                // readLines can read it back.
                outputStream.write(fileContent.getBytes(strings[4]));
                outputStream.flush();
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }

            return true;

        } catch (IOException e) {

            // An IOException from creating, writing or closing the file is logged and turns into
            // false.
            Logger.fatal();

        }

        return false;
    }
    
    /**
     * 获取文件扩展名
     * 
     * @param url
     * @return
     */
    public static String getFileExtension(String url) {
        if (StringUtils.isEmpty(url))
            return "";

        int dot = url.lastIndexOf("");
        int len = url.length();
        // The tail is returned only when the found index lies past the first character and is not
        // the last one; otherwise the result is empty.
        if (dot > 0 && dot + 1 != len) {
            return url.substring(dot, url.length());
        }
        return "";
    }

    /**
     * 获取文件名
     * 
     * @param url
     * @return
     */
    public static String getFileName(String url) {
        if (StringUtils.isEmpty(url))
            return "";

        int dot = url.lastIndexOf("");
        // Everything after the found index is returned.
        return url.substring(dot + 1, url.length());
    }

    /**
     * 递归删除文件夹
     * @param path 文件夹路径
     */
    public static void deleteRecursively(String path) {
        File rootFile = new File(path);
        if (rootFile.exists()) {
            if (rootFile.isDirectory()) {
                // Children are removed depth-first before the directory itself, because a
                // directory can only be deleted once it is empty.
                for (File f : rootFile.listFiles()) {
                    deleteRecursively(f.getAbsolutePath());
                    f.delete();
                }
            }
            // A plain file skips the loop and is deleted here; a path that does not exist is left
            // alone.
            rootFile.delete();
        }
    }

    /**
     * Table of text constants read by index in the methods above.
     */
    private static final String[] strings;
    static {
        // Each pass XORs every character with a key picked by position modulo 5, stores the result
        // at the next index and advances; the counter key starts at -1 and the loop stops after
        // storing while key is 4, so slots 0 through 5 are all filled.
        String[] strs = new String[6];
        int index = 0;
        char[] chars;
                String decryptStr = "";
        int key = -1;
        char k;
        do {
            chars = decryptStr.toCharArray();

            // 字符依次解码（空串不解码）
            for (int i = 0, n = chars.length; i < n; i++) {
                switch (i%5) {
                    case 0: k=45; break;
                    case 1: k=104; break;
                    case 2: k=95; break;
                    case 3: k=18; break;
                    default: k=22;
                }
                chars[i] = (char)(chars[i] ^ k);
            }

            // Interning makes equal constants share one String instance.
            decryptStr = new String(chars).intern();

            switch (key) {
                case 4:
                    strs[index] = decryptStr;
                    break;
                default:
                    strs[index] = decryptStr;
                                        key++;
                    decryptStr = "";
                    index++;
                    continue;
            }
            break;
        } while (true);
        strings = strs;
    }
}
