/*
 * Collects process-wide helpers for an Android app around static state. That state is a Context
 * and Activity set by the app, a native library directory set by initLibraryDir, and lazily filled
 * caches for package info, screen size and CPU frequency. Path and timestamp lookups branch on the
 * API level through two nested helpers, with GINGERBREAD as the dividing line. Other methods check
 * package signatures, read CPU data from sysfs through CpuDirFilter and FileTextReader, copy
 * content URIs to files and check threads. setContext, and initLibraryDir for the library methods,
 * must run before anything that reads that state.
 */
package com.talvidor.finance.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Mostly static; instances exist only for getMaxMemory and are built by createInstance.
 */
public class SystemUtils {
    private static final String TAG = "SystemUtils";

    /**
     * A value of -1 marks the screen size cache as not yet filled; once set it is never refreshed,
     * so a later rotation or display change is not reflected.
     */
    private static int cachedScreenWidth = -1;
    private static int cachedScreenHeight = -1;
    /**
     * Starts at -1 so getCpuMaxFreq can tell "not read yet" from a read that yielded 0.
     */
    private static long cachedMaxCpuFreq = -1;

    /**
     * Null until initLibraryDir runs. loadLibrary and hasLibrary build their paths from it.
     */
    private static String libraryDir;
    /**
     * Set by setContext and read by getApplication, getVersionName, getVersionCode,
     * PreferenceStore.getInstance and PriceMath.getString.
     */
    private static Context context;
    /**
     * The activity that exitApp finishes. When it is null, exitApp only ends the process.
     */
    private static Activity activity;

    /**
     * Shared cache behind getPackageInfo; once set, it is never cleared.
     */
    private static PackageInfo packageInfo;

    public static Activity getActivity() {
        return SystemUtils.activity;
    }

    public static void setActivity(Activity activity) {
        SystemUtils.activity = activity;
    }

    public static Context getContext() {
        return SystemUtils.context;
    }

    /**
     * Nothing is derived at set time. PreferenceStore.getInstance notices a new application
     * context on its next call and rebuilds.
     */
    public static void setContext(Context context) {
        SystemUtils.context = context;
    }

    /**
     * The application that owns the stored context; setContext must have run first.
     */
    public static Application getApplication() {
        return (Application) SystemUtils.context.getApplicationContext();
    }

    public static void initLibraryDir(Context context) {
        // The trailing separator lets loadLibrary and hasLibrary append a mapped file name
        // directly; both need this to run first.
        libraryDir = getNativeLibDir(context) + File.separatorChar;
    }

    public static void loadLibrary(String name) {
        // mapLibraryName turns a bare name such as "foo" into the platform file name, e.g.
        // "libfoo.so" on Android.
        System.load(libraryDir + System.mapLibraryName(name));
    }

    /**
     * On API 5 and later the subclass reports the per-app memory class instead of the VM heap
     * limit.
     */
    public static SystemUtils createInstance() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            return new SystemUtilsApi5();
        }
        return new SystemUtils();
    }

    public long getMaxMemory(ActivityManager am) {
        // Runtime.maxMemory is the most heap, in bytes, the VM will attempt to use. The
        // ActivityManager argument is not used here.
        return Runtime.getRuntime().maxMemory();
    }

    public static String getNativeLibDir(Context context) {
        // API 9 and later expose nativeLibraryDir; older releases fall back to the data directory
        // plus "/lib".
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? NativeLibPathHelper.getNativeLibPath(context) : DataLibPathHelper.getDataLibPath(context);
    }

    public static long getFileLastModified(String filePath) {
        // Null or empty paths give 0, the same value File.lastModified returns for a missing file.
        if (TextUtils.isEmpty(filePath)) {
            return 0L;
        }
        File file = new File(filePath);
        return file.lastModified();
    }

    public static boolean fileExistsInLibDir(Context context, String fileName) {
        // Unlike hasLibrary, this takes the exact file name without mapLibraryName and works out
        // the directory on each call, so initLibraryDir is not needed.
        String nativeLibDir = getNativeLibDir(context);
        String filePath = nativeLibDir + File.separator + fileName;
        File file = new File(filePath);
        return file.exists();
    }

    public static boolean hasLibrary(String library) {
        assert libraryDir != null;
        // Only checks that the file exists; nothing is loaded.
        return new File(libraryDir + System.mapLibraryName(library)).exists();
    }

    /**
     * The first successful lookup is cached for the process; synchronized keeps concurrent first
     * calls from racing. A failed lookup is not cached and yields null.
     */
    public static synchronized PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null) {
            try {
                PackageManager pm = context.getPackageManager();
                // Flags 0 asks for the basic fields only. The cached PackageInfo therefore has no
                // signatures, and checkSignature needs one fetched with signature flags.
                packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                assert false;
                return null;
            }
        }
        return packageInfo;
    }

    public static long getPackageLastUpdateTime(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // The APK file time is used below API 9 or when package info could not be read.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && packageInfo != null ? NativeLibPathHelper.getLastUpdateTime(context, packageInfo) : DataLibPathHelper.getApkFileLastModified(context, packageInfo);
    }

    public static void copyUriToFile(Context context, Uri uri, File outputFile)
            throws IOException {
        FileInputStream input = null;
        FileOutputStream output = null;
        // Opened before the try block, so if opening throws there is nothing to close; once opened
        // it is closed in finally even when copying fails.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
        try {
            // Creates missing parent directories of the target; an existing target file is
            // overwritten.
            outputFile.getParentFile().mkdirs();
            input = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            output = new FileOutputStream(outputFile);
            // Copies in 8192-byte chunks, so a file of any size passes without being held whole in
            // memory.
            byte[] buffer = new byte[8192];
            for (; ; ) {
                int readBytes = input.read(buffer);
                // read returns -1 only at end of stream; 0-byte reads just loop again.
                if (readBytes < 0) break;
                output.write(buffer, 0, readBytes);
            }
            output.flush();
        } finally {
            if (input != null) input.close();
            if (output != null) output.close();
            parcelFileDescriptor.close();
        }
    }

    /**
     * Matches if any signer's key hash equals targetSignature, ignoring hex case; certificate or
     * digest errors count as no match.
     */
    public static boolean checkSignature(PackageInfo packageInfo, String targetSignature) {
        assert packageInfo.signatures != null;
        try {
            // Returns on the first matching signer. An exception from any signer ends the loop,
            // and the method returns false without trying the rest.
            for (Signature sig : packageInfo.signatures) {
                String sha1 = getSignatureSha1(sig);
                // equalsIgnoreCase treats a null sha1 as no match; targetSignature itself must not
                // be null.
                if (targetSignature.equalsIgnoreCase(sha1)) {
                    return true;
                }
            }
        } catch (CertificateException e) {
        } catch (NoSuchAlgorithmException e) {
        }
        return false;
    }

    private static String getSignatureSha1(Signature sig) throws CertificateException,
            NoSuchAlgorithmException {
        // The standard lookups for "X509" and "SHA1" throw the declared exceptions when the
        // algorithm is unsupported.
        CertificateFactory certFactory = CertificateFactory.getInstance("X509");
        MessageDigest sha1 = MessageDigest.getInstance("SHA1");
        if (certFactory != null && sha1 != null) {
            X509Certificate cert = (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
            // Hashes the encoded public key rather than the whole certificate, so targetSignature
            // must be a hash of the key.
            byte[] publicKey = sha1.digest(cert.getPublicKey().getEncoded());
            // Signum 1 keeps the digest non-negative so it formats as plain hex.
            BigInteger number = new BigInteger(1, publicKey);
            // For a 20-byte SHA-1 digest the width is 20*2 = 40, so the fingerprint is zero-padded
            // to two hex digits per byte and leading zeros are kept.
            String fingerprint = String.format("%0" + publicKey.length * 2 + "x", new Object[]{number});
            return fingerprint;
        }
        return null;
    }

    public static int getCpuCoreCount() {
        // Falls back to 1 when the directory cannot be listed, since listFiles then returns null
        // and the length access throws.
        int cores = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuDirFilter());
            cores = files.length;
        } catch (Exception e) {
        }
        return cores;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so MEDIA_MOUNTED_READ_ONLY and every other state give false.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    public static boolean isExternalStorageAvailable() {
        // Same test as isExternalStorageMounted, so read-only storage is reported unavailable.
        return isExternalStorageMounted();
    }

    public static Bundle getMetaData(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so a caller can get null
            // on success as well as on failure.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static synchronized long getCpuMaxFreq() {
        // Cached after the first call, including a result of 0 when neither file yields a number.
        if (cachedMaxCpuFreq >= 0) return cachedMaxCpuFreq;

        // Set to 0 before reading so a failed read is still cached and never retried.
        cachedMaxCpuFreq = 0;
        String freq = FileTextReader.readString(new File(
                        "/sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq"),
                Charset.defaultCharset());
        // scaling_max_freq is tried first; cpuinfo_max_freq is used only when it is empty or
        // unreadable.
        if (TextUtils.isEmpty(freq)) {
            freq = FileTextReader.readString(new File(
                            "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"),
                    Charset.defaultCharset());
        }
        try {
            if (!TextUtils.isEmpty(freq)) {
                // trim drops the trailing newline of the sysfs file, e.g. "1500000\n" parses to
                // 1500000 kHz. Text that is still not a number leaves the cached 0.
                cachedMaxCpuFreq = Long.parseLong(freq.trim());
            }
        } catch (NumberFormatException e) {
        }
        return cachedMaxCpuFreq;
    }

    public static boolean isLowEndCpu() {
        // The sysfs values are in kHz, so the threshold is 1,000,000 kHz, i.e. 1 GHz; an unknown
        // frequency of 0 also counts as low end.
        return getCpuMaxFreq() < 1000000;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static class NativeLibPathHelper {
        static String getNativeLibPath(Context context) {
            ApplicationInfo info = context.getApplicationInfo();
            // A system app that has not been updated loads its libraries from the system image
            // rather than its own directory.
            if (((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                    && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                return "/system/lib";
            }
            return info.nativeLibraryDir;
        }

        static long getLastUpdateTime(Context context, PackageInfo packageInfo) {
            // lastUpdateTime is the install or last update time, in milliseconds since the epoch.
            return packageInfo.lastUpdateTime;
        }
    }

    private static class DataLibPathHelper {
        static String getDataLibPath(Context context) {
            ApplicationInfo info = context.getApplicationInfo();
            // Same system-image rule as getNativeLibPath.
            if (((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                    && ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                return "/system/lib";
            }
            String dataDir = info.dataDir;
            // The data directory plus "/lib", e.g. /data/data/pkg gives /data/data/pkg/lib.
            return dataDir + "/lib";
        }

        static long getApkFileLastModified(Context context, PackageInfo packageInfo) {
            // Ignores packageInfo and uses the APK file's modification time, or 0 when that path
            // does not exist.
            File file = new File(context.getPackageResourcePath());
            return file.exists() ? file.lastModified() : 0;
        }
    }

    public static void assertMainThread(String message) {
        // The message includes the current Looper, which is null on a plain thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message + " accessed from non-main thread"
                    + Looper.myLooper());
        }
    }

    public static boolean isMainThread() {
        // True only on the main looper's thread. A thread without a Looper gets null and so gives
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertNotMainThread(String message) {
        // Throws on the main thread, and the message then ends with the main Looper's description.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message + " accessed from main thread"
                    + Looper.myLooper());
        }
    }

    /**
     * get app version Name for String
     */
    public static String getVersionName() {
        // Uses the stored static context, so setContext must have run first; a failed lookup makes
        // this throw.
        return getPackageInfo(context).versionName;
    }

    /**
     * get app version Code for Integer
     */
    public static int getVersionCode() {
        // Reads the same cached PackageInfo as getVersionName, so it likewise needs setContext
        // first.
        return getPackageInfo(context).versionCode;
    }

    public static int getScreenWidth(Context context) {
        // Each dimension is filled on its own first call. After that, the context argument is
        // ignored.
        if (cachedScreenWidth == -1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getMetrics reports pixels for the orientation at the moment of this call.
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            cachedScreenWidth = displayMetrics.widthPixels;
        }
        return cachedScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (cachedScreenHeight == -1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            cachedScreenHeight = displayMetrics.heightPixels;
        }
        return cachedScreenHeight;
    }

    /**
     * Finishes the remembered activity, if any, then ends the whole process.
     */
    public static void exitApp() {
        try {
            if (activity != null) {
                activity.finish();
            }
            try {
                // finish() only asks for the activity to close. System.exit does not return when
                // it succeeds, so nothing after exitApp in the caller runs.
                System.exit(0);
            } catch (Exception e) {
                // exit throws SecurityException when a security manager forbids it. The exception
                // is printed and exitApp returns normally.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
