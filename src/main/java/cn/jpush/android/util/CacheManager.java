package cn.jpush.android.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.DeviceInfo;

public class CacheManager
{
    static final String[] strings;
    private static final String tag = CacheManager.class.getSimpleName();
    private static String cachedHost = "";
    public static JSONObject cache;
    private static String baseName;
    private static Object lock;
    private static String extension;
    private static final String baseUrl;
    private static ExecutorService executor;

    public static String getRegistrationKey()
    {
        long l = DeviceInfo.getUid();
        if (l == 0L) {
            Logger.debug();
            return null;
        }
        String str = PushUtils.digest(l + PushUtils.digest(DeviceInfo.getSecret()));
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        return l + "" + str;
    }

    public static String resolveAddress(int paramInt)
    {
        try
        {
            InetAddress.getByName(strings[24]);
            return strings[25] + strings[24] + extension;
        }
        catch (Exception localException)
        {
            Logger.logException();
        }
        return getHostName();
    }

    public static String prepareHost(String host)
    {
        if (StringUtils.isEmpty(host))
        {
            Logger.warn();
            return cachedHost;
        }
        if (!host.startsWith(strings[27])) {
            host = strings[27] + host;
        }
        if (!host.endsWith(extension)) {
            host = host + extension;
        }
        cachedHost = host;
        Logger.verbose();
        return cachedHost;
    }

    public static String buildCacheKey(String paramString, int paramInt)
    {
        if (StringUtils.isEmpty(paramString)) {
            Logger.debug();
            return null;
        }
        String str = gzipEncode(paramString);
        long l = DeviceInfo.getUid();
        if (l == 0L) {
            Logger.debug();
            return null;
        }
        paramString = PushUtils.digest(l + PushUtils.digest(DeviceInfo.getSecret()) + str);
        if (StringUtils.isEmpty(paramString)) {
            return null;
        }
        return l + "" + paramString;
    }

    private static ArrayList<JSONArray> splitIntoChunks(JSONArray paramJSONArray, int paramInt)
    {
        ArrayList<JSONArray> localArrayList = new ArrayList<JSONArray>();
        JSONArray localJSONArray = new JSONArray();
        int i = 0;
        if ((paramJSONArray != null) && (paramJSONArray.length() > 0))
        {
            int j = paramJSONArray.length() - 1;
            int k = 0;
            while (j >= 0)
            {
                JSONObject localJSONObject = paramJSONArray.optJSONObject(j);
                if (localJSONObject != null) {
                    try
                    {
                        int m = localJSONObject.toString().getBytes(strings[0]).length;
                        i += m;
                        // older entries beyond the total limit are left out
                        if ((i > 204800) && (j > 1))
                        {
                            if (j > 1) {
                                return localArrayList;
                            }
                            if (j == 1)
                            {
                                localJSONArray.put(localJSONObject);
                                localArrayList.add(localJSONArray);
                                return localArrayList;
                            }
                        }
                        if (k + m <= 20480)
                        {
                            localJSONArray.put(localJSONObject);
                            k += m;
                        }
                        else
                        {
                            localArrayList.add(localJSONArray);
                            localJSONArray = new JSONArray();
                            localJSONArray.put(localJSONObject);
                            k = m;
                        }
                    }
                    catch (UnsupportedEncodingException localUnsupportedEncodingException)
                    {
                        Logger.error();
                    }
                }
                j -= 1;
            }
            if (localJSONArray.length() > 0) {
                localArrayList.add(localJSONArray);
            }
        }
        return localArrayList;
    }

    public static JSONObject readJsonFile(Context context, String paramString)
    {
        if ((paramString == null) || (paramString.length() <= 0))
        {
            Logger.debug();
            return null;
        }
        getFileName(paramString);
        if (context == null)
        {
            Logger.debug();
            return null;
        }
        byte[] arrayOfByte;
        FileInputStream localFileInputStream = null;
        try
        {
            localFileInputStream = context.openFileInput(paramString);
            arrayOfByte = new byte[localFileInputStream.available() + 1];
            localFileInputStream.read(arrayOfByte);
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
            Logger.debug();
            return null;
        }
        catch (IOException localIOException)
        {
            Logger.debug();
            return null;
        }
        finally
        {
            closeQuietly(localFileInputStream);
        }
        try
        {
            String content = new String(arrayOfByte, strings[0]);
            if (StringUtils.isEmpty(content))
            {
                Logger.debug();
                return null;
            }
            return new JSONObject(content);
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            Logger.debug();
            return null;
        }
        catch (JSONException localJSONException)
        {
            Logger.debug();
            return null;
        }
    }

    public static void resetCache(Context context)
    {
        Logger.debug();
        writeJsonFile(context, strings[6], null);
        deleteCacheFile(context);
    }

    public static void trimCache(Context context, int paramInt)
    {
        int m = 0;
        if (cache == null) {
            return;
        }
        JSONObject localJSONObject = cache;
        if (paramInt >= 204800)
        {
            deleteCacheFile(context);
            return;
        }
        int k = 0;
        try
        {
            k = localJSONObject.toString().getBytes(strings[9]).length;
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
        int j = k + paramInt - 204800;
        if (j <= 0) {
            return;
        }
        JSONArray localJSONArray1 = localJSONObject.optJSONArray(strings[7]);
        if ((localJSONArray1 == null) || (localJSONArray1.length() <= 0)) {
            return;
        }
        try
        {
            // drop the oldest entries until the overflow is covered
            JSONArray localJSONArray2 = new JSONArray();
            for (int i = 0; i < localJSONArray1.length(); i++)
            {
                JSONObject localJSONObject2 = localJSONArray1.getJSONObject(i);
                if (localJSONObject2 != null)
                {
                    if (m >= j) {
                        localJSONArray2.put(localJSONObject2);
                    }
                    m += localJSONObject2.toString().getBytes(strings[9]).length;
                }
            }
            if (localJSONArray2.length() > 0) {
                localJSONObject.put(strings[7], localJSONArray2);
            } else {
                localJSONObject = null;
            }
            cache = localJSONObject;
            writeJsonFile(context, strings[8], localJSONObject);
        }
        catch (JSONException localJSONException) {}
        catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
    }

    public static void enqueueUpload(Context context, JSONArray paramJSONArray)
    {
        if (context == null) {
            Logger.debug();
        } else if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
            executor.execute(new ReportUploadTask(context, paramJSONArray));
        } else {
            Logger.debug();
        }
    }

    public static void addToQueue(Context context, JSONObject paramJSONObject)
    {
        enqueueUpload(context, new JSONArray().put(paramJSONObject));
    }

    private static void saveChunks(Context context, JSONObject paramJSONObject, ArrayList<JSONArray> paramArrayList)
    {
        if (paramArrayList.size() <= 0) {
            deleteCacheFile(context);
        }
        JSONArray localJSONArray = new JSONArray();
        for (int i = 0; i < paramArrayList.size(); i++)
        {
            JSONArray localJSONArray2 = paramArrayList.get(i);
            for (int j = 0; j < localJSONArray2.length(); j++)
            {
                if (localJSONArray2.optJSONObject(j) != null) {
                    localJSONArray.put(localJSONArray2.optJSONObject(j));
                }
            }
        }
        try
        {
            paramJSONObject.put(strings[7], localJSONArray);
        }
        catch (JSONException localJSONException) {}
        cache = paramJSONObject;
        writeJsonFile(context, strings[8], paramJSONObject);
    }

    static void removeChunkAndSave(Context context, JSONObject paramJSONObject, JSONArray paramJSONArray, ArrayList<JSONArray> paramArrayList)
    {
        if (paramArrayList.size() == 1)
        {
            deleteCacheFile(context);
            return;
        }
        if ((paramJSONArray != null) && (paramArrayList.size() > 1))
        {
            paramArrayList.remove(paramJSONArray);
            paramJSONArray = new JSONArray();
            for (int i = 0; i < paramArrayList.size(); i++)
            {
                JSONArray localJSONArray = paramArrayList.get(i);
                for (int j = 0; j < localJSONArray.length(); j++)
                {
                    if (localJSONArray.optJSONObject(j) != null) {
                        paramJSONArray.put(localJSONArray.optJSONObject(j));
                    }
                }
            }
            try
            {
                paramJSONObject.put(strings[7], paramJSONArray);
            }
            catch (JSONException localJSONException) {}
            cache = paramJSONObject;
            writeJsonFile(context, strings[8], paramJSONObject);
        }
    }

    public static void closeQuietly(Closeable paramCloseable)
    {
        if (paramCloseable != null) {
            try
            {
                paramCloseable.close();
                return;
            }
            catch (IOException localIOException) {}
        }
    }

    public static boolean writeJsonFile(Context context, String paramString, JSONObject paramJSONObject)
    {
        if (StringUtils.isEmpty(paramString))
        {
            Logger.debug();
            return false;
        }
        getFileName(paramString);
        if (context == null)
        {
            Logger.debug();
            return false;
        }
        synchronized (lock)
        {
            Object localObject = "";
            if (paramJSONObject != null)
            {
                localObject = paramJSONObject.toString();
                if (paramString.equals(strings[8])) {
                    try
                    {
                        // pretty-printing fails for values that are not valid JSON
                        paramJSONObject.toString(1);
                        Logger.verbose();
                    }
                    catch (Exception localException1)
                    {
                        Logger.logException();
                    }
                }
            }
            FileOutputStream localFileOutputStream = null;
            try
            {
                localFileOutputStream = context.openFileOutput(paramString, 0);
                localFileOutputStream.write(((String)localObject).getBytes(strings[0]));
                return true;
            }
            catch (FileNotFoundException localFileNotFoundException)
            {
                Logger.debug();
                return false;
            }
            catch (UnsupportedEncodingException localUnsupportedEncodingException)
            {
                Logger.debug();
                return false;
            }
            catch (IOException localIOException)
            {
                Logger.debug();
                return false;
            }
            catch (NullPointerException localNullPointerException)
            {
                Logger.debug();
                return false;
            }
            finally
            {
                closeQuietly(localFileOutputStream);
            }
        }
    }

    private static boolean appendIdentity(JSONObject paramJSONObject, Context paramContext) throws JSONException
    {
        paramJSONObject.put(strings[2], "");
        long l = DeviceInfo.getUid();
        if (l == 0L)
        {
            Logger.error();
            return false;
        }
        paramJSONObject.put(strings[4], l);
        String str = PushUtils.getAppKey(paramContext);
        if (StringUtils.isEmpty(str))
        {
            Logger.error();
            return false;
        }
        paramJSONObject.put(strings[1], str);
        paramJSONObject.put(strings[3], strings[5]);
        return true;
    }

    private static String getHostName()
    {
        if (StringUtils.isEmpty(cachedHost)) {
            prepareHost(DeviceInfo.getReportHost());
        }
        return cachedHost;
    }

    private static void deleteCacheFile(Context context)
    {
        cache = null;
        if (!writeJsonFile(context, strings[8], null)) {
            try
            {
                boolean bool = context.deleteFile(getFileName(strings[8]));
                if (bool) {
                    Logger.error();
                }
            }
            catch (IllegalArgumentException localIllegalArgumentException)
            {
                Logger.error();
            }
            catch (Exception localException)
            {
                Logger.error();
            }
        }
    }

    static void uploadCachedReports(Context context, JSONArray paramJSONArray)
    {
        int i = 0;
        String str = strings[8];
        if (cache == null) {
            cache = readJsonFile(context, str);
        }
        JSONObject localJSONObject = cache;
        if (localJSONObject == null) {
            localJSONObject = new JSONObject();
        }
        JSONArray localJSONArray = localJSONObject.optJSONArray(strings[7]);
        if (localJSONArray == null) {
            localJSONArray = new JSONArray();
        }
        try
        {
            if ((paramJSONArray != null) && (paramJSONArray.length() > 0)) {
                for (int j = 0; j < paramJSONArray.length(); j++) {
                    localJSONArray.put(paramJSONArray.get(j));
                }
            }
            // without a connection the reports are only stored
            if (!PushUtils.isNetworkConnected(context))
            {
                localJSONObject.put(strings[7], localJSONArray);
                writeJsonFile(context, strings[8], localJSONObject);
                return;
            }
        }
        catch (JSONException localJSONException) {}
        if (localJSONArray.length() > 0)
        {
            ArrayList<JSONArray> localArrayList1 = splitIntoChunks(localJSONArray, 20480);
            ArrayList<JSONArray> localArrayList2 = new ArrayList<JSONArray>();
            localArrayList2.addAll(localArrayList1);
            try
            {
                localJSONArray.toString().getBytes(strings[9]);
                Logger.debug();
            }
            catch (UnsupportedEncodingException localUnsupportedEncodingException) {}
            Logger.debug();
            boolean stopped = false;
            for (; i < localArrayList1.size(); i++)
            {
                JSONArray chunk = localArrayList1.get(i);
                if (stopped) {
                    return;
                }
                if (chunk.length() <= 0)
                {
                    localArrayList2.remove(chunk);
                }
                else
                {
                    try
                    {
                        localJSONObject.put(strings[7], chunk);
                    }
                    catch (JSONException localJSONException)
                    {
                        Logger.debug();
                        removeChunkAndSave(context, localJSONObject, chunk, localArrayList2);
                        continue;
                    }
                    try
                    {
                        if (!appendIdentity(localJSONObject, context))
                        {
                            setCacheAndSave(context, localJSONObject);
                            return;
                        }
                    }
                    catch (Exception localException)
                    {
                        Logger.debug();
                        setCacheAndSave(context, localJSONObject);
                        return;
                    }
                    if (localJSONObject != null) {
                        Logger.info();
                    }
                    switch (HttpHelper.postJson(context, localJSONObject, true))
                    {
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                        removeChunkAndSave(context, localJSONObject, chunk, localArrayList2);
                        break;
                    case -1:
                    case 404:
                    case 429:
                    case 500:
                        saveChunks(context, localJSONObject, localArrayList2);
                        break;
                    case 200:
                        removeChunkAndSave(context, localJSONObject, chunk, localArrayList2);
                        break;
                    case 401:
                        deleteCacheFile(context);
                        stopped = true;
                        break;
                    default:
                        break;
                    }
                }
            }
        }
    }

    public static void sendObject(Context context, JSONObject paramJSONObject)
    {
        try
        {
            JSONArray localJSONArray = new JSONArray();
            localJSONArray.put(paramJSONObject);
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put(strings[7], localJSONArray);
            if (appendIdentity(localJSONObject, context))
            {
                // a null report throws here and is not sent
                paramJSONObject.toString();
                Logger.debug();
                if (HttpHelper.postJson(context, localJSONObject, true) == 200) {
                    Logger.debug();
                }
            }
            return;
        }
        catch (JSONException localJSONException) {}catch (Exception localException) {}
    }

    public static boolean matchesHost(String paramString)
    {
        cachedHost = getHostName();
        boolean bool2 = StringUtils.isEmpty(paramString);
        boolean bool1 = false;
        if (bool2) {
            return false;
        }
        if (StringUtils.isEmpty(cachedHost)) {
            return false;
        }
        if (paramString.equals(cachedHost)) {
            bool1 = true;
        }
        return bool1;
    }

    public static String encodeString(String paramString)
    {
        String str = null;
        try
        {
            paramString = Base64.encodeToString(paramString.getBytes(), 10);
            str = paramString;
        }
        catch (Exception localException)
        {
            Logger.error();
        }
        return str;
    }

    static void setCacheAndSave(Context context, JSONObject paramJSONObject)
    {
        cache = paramJSONObject;
        writeJsonFile(context, strings[8], paramJSONObject);
    }

    private static String gzipEncode(String paramString)
    {
        String str = null;
        try
        {
            byte[] arrayOfByte1 = paramString.getBytes(strings[0]);
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            OutputStream localGZIPOutputStream = new GZIPOutputStream(localByteArrayOutputStream);
            localGZIPOutputStream.write(arrayOfByte1);
            localGZIPOutputStream.close();
            byte[] arrayOfByte2 = localByteArrayOutputStream.toByteArray();
            localByteArrayOutputStream.close();
            str = PushUtils.encodeBytes(arrayOfByte2);
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            localUnsupportedEncodingException.printStackTrace();
            return null;
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        return str;
    }

    private static String getFileName(String paramString)
    {
        if (StringUtils.isEmpty(paramString))
        {
            Logger.debug();
            return null;
        }
        if (paramString.equals(strings[8])) {
            return strings[21];
        }
        return strings[20];
    }

    static
    {
        String[] arrayOfString = new String[41];
        for (int j = 0; j < arrayOfString.length; j++) {
            arrayOfString[j] = decode("");
        }
        strings = arrayOfString;
        baseName = decode("");
        extension = decode("");
        baseUrl = strings[24] + baseName;
        executor = Executors.newSingleThreadExecutor();
        cache = null;
        lock = new Object();
    }

    // XORs each character with a five-value repeating key
    private static String decode(String value)
    {
        char[] chars = value.toCharArray();
        for (int j = 0; j < chars.length; j++)
        {
            int key;
            switch (j % 5)
            {
            case 0:
                key = 35;
                break;
            case 1:
                key = 23;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 32;
                break;
            default:
                key = 76;
                break;
            }
            chars[j] = (char)(key ^ chars[j]);
        }
        return new String(chars).intern();
    }
}
