/*
 * Provides blocking HTTP helpers: text and byte downloads with retry, connection opening with an
 * optional mobile proxy, and a gzip-compressed JSON POST that returns a numeric outcome. Every
 * header name, header value, charset and error marker comes from the shared strings table, which
 * the static initializer fills once at class load, so every method depends on that table being
 * ready. fetchText and loadBytes retry only when opening or reading throws; once a status is
 * obtained the loop ends and the status is mapped to a result. postJson resolves its host through
 * CacheManager, opens the connection through openConnection2, adds authorization headers, writes
 * the body and maps the status code.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

public final class HttpHelper {

    public static boolean enabled = false;
	
	static {

// Fills a fixed table of 50 entries; later code reads them only by index, so the entry order must
// not change.
String[] temp = new String[50];
for (int n1 = 0; n1 < temp.length; n1++) {
    // every entry is stored XOR-encoded with a repeating five-value key
    char[] charArray = "".toCharArray();
    int length = charArray.length;
    int n2 = 0;
    while (n2 < length) {
        int key;
        switch (n2 % 5) {
            case 0:
                key = 117;
                break;
            case 1:
                key = 73;
                break;
            case 2:
                key = 114;
                break;
            case 3:
                key = 121;
                break;
            default:
                key = 101;
                break;
        }
        // Each character is XORed with the key chosen by its position modulo 5, so position 7 uses
        // the case-2 key.
        charArray[n2] = (char) (key ^ charArray[n2]);
        n2++;
    }
    String intern = new String(charArray).intern();
    temp[n1] = intern;
}
// Assigned here even though the field is declared at the end of the class; Java allows this
// simple-name assignment inside a static initializer.
strings = temp;
enabled = false;
	
}
	
    /**
     * Treats null or empty input as an error, as well as four marker entries from the table;
     * fetchText returns those markers, or null for unlisted 4xx codes, so its result can be passed
     * straight here.
     */
    public static boolean isErrorResult(String result){
    	
    	boolean isErrorResult = TextUtils.isEmpty(result)
    			                  || result.equals(strings[32])
					              || result.equals(strings[30])
			                      || result.equals(strings[33])
					              || result.equals(strings[31]);
		return isErrorResult;	
    }

    public static String fetchText(String url, int retryTime, long timeBetweenRetry) {
    
    	int status = -1;
    	new StringBuilder(strings[35]).append(url);
    	Logger.debug();
		String fetchedText = null;
    	
    	// Out-of-range delays fall back to 2000 ms; for example 100 becomes 2000, while 60000 is
    	// kept.
    	if(timeBetweenRetry < 200 || timeBetweenRetry > 60000) {
    		timeBetweenRetry = 2000;
    	}
    	
    	InputStream in = null;
		HttpURLConnection con = null;
    	
    	int i = 0;
    	// Only exceptions lead back around the loop; up to six attempts run (i from 0 to 5) with a
    	// fixed sleep between them, and then marker 33 is returned.
    	while (true) { // will retry
    		
    		try {
				URL httpUrl = new URL(url);
			    con = (HttpURLConnection) httpUrl.openConnection();
	        
				con.addRequestProperty(strings[8], strings[2]);
			                
                con.setRequestProperty(strings[6], strings[7]);
                
                // Build.VERSION.SDK is a string, so it is parsed first; below level 8 a system
                // property from the table is set before the request runs.
                if (Integer.parseInt(Build.VERSION.SDK) < 8) {
        			System.setProperty(strings[12], strings[13]);
        		}
                
				status = con.getResponseCode();
				new StringBuilder(strings[0]).append(status);
				Logger.verbose();
				
				// The body is read only for 200; other 2xx codes such as 204 leave the text null,
				// and the code below turns that into marker 32.
				if(status == 200){
					
					in = con.getInputStream();
					fetchedText = new String(StreamUtils.readBytes(in), strings[29]);
				}
				// Any obtained status, including an error status, ends the loop, so HTTP errors
				// are never retried.
				break;
	        
		    }catch(SSLPeerUnverifiedException e) {
		    	
		    	Logger.errorWithTag(strings[4], strings[3]);
		    	
		    } catch(Exception e) {
		    	
		    	Logger.logException();
		    	
		    } catch (AssertionError e) {
		    	
		    	new StringBuilder(strings[26]).append(e.toString());
				Logger.error();
				
			} finally {			
				// The stream is closed and the connection disconnected in finally on every
				// attempt, so a failed attempt does not carry its connection into the next one.
				if (in != null) {
					try {
						in.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
				
				if(con != null){
					con.disconnect();
				}
			}
    		
    		if (i >= 5) {
    			// all attempts failed
    			return strings[33];
    		}
    		i++;
    		
    		try {
				Thread.sleep(timeBetweenRetry);
			} catch (InterruptedException e) {
			}
    	
        } //end-while
    	
    	// Maps the status to the returned text: 2xx keeps the body, 400 gives marker 30, the
    	// listed 4xx codes and all 5xx or other codes give marker 32, and any other 4xx code, such
    	// as 403, gives null.
    	if(status >= 200 && status <300){
    		
    		if(fetchedText == null){
			
    			try {
    				Logger.logException();
				} catch (Exception e) {
    				
					Logger.logFailure();
				}
    			// return error result
    			fetchedText = strings[32];
    		}
    		
    	}else if(status >= 400 && status < 500){
    		String msg = strings[37];
		
    		if(400 == status){
    			msg += url;
    			Logger.debug();
			
    			fetchedText = strings[30];
    			
    		}else if(401 == status){
    			msg = (strings[38]) + url;
    			Logger.debug();
    			
    			fetchedText = strings[32];
    		
    		}else if(404 == status){
    			msg = (strings[11]) + url;
    			Logger.debug();
    			
    			 fetchedText = strings[32]; 
    		
    		}else if(406 == status){
    			msg = (strings[34]) + url;
    			Logger.debug();
    			
    			fetchedText = strings[32]; 
    		
    		}else if(408 == status){
    			msg = (strings[40]) + url;
    			Logger.debug();
    			
    			fetchedText = strings[32]; 
    		
    		}else if(409 == status){
    			msg = (strings[39]) + url;
    			Logger.debug();
    			
    			fetchedText = strings[32]; 
    		}else{
    			fetchedText = null;
    		}
    	
    	}else if(status >= 500 && status < 600){ // Server error
        
    		new StringBuilder(strings[36]).append(status).append(strings[9]).append(url);
    		Logger.debug();
			fetchedText = strings[32];
    		
    	}else{ // unsupported http status
    		
    		new StringBuilder(strings[1]).append(status).append(strings[9]).append(url);
    		Logger.debug();
			fetchedText = strings[32];
    	}
    	
    	return fetchedText;
    }

    /**
     * Returns null when the URL is malformed or opening throws, so a caller must check the result
     * before using it.
     */
    public static HttpURLConnection openConnection2(Context context, String url) {
		HttpURLConnection con = null;
		try {
			URL httpUrl = new URL(url);
			
            // The network type is inspected only when the permission named in the table is
            // granted; otherwise a direct connection is opened.
            if (context.getPackageManager().checkPermission(strings[45],
    				context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            
            	ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(strings[46]);
            	NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            
            	// On a non-WiFi active network whose extra info equals one of three table entries,
            	// traffic goes through an HTTP proxy at a table host on port 80; every other case
            	// opens a direct connection.
            	if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            		String proxyHost = networkInfo.getExtraInfo();
            		
            		if (proxyHost != null && (proxyHost.equals(strings[42]) || proxyHost.equals(strings[43])
            										|| proxyHost.equals(strings[44]))) {
            		
            				final InetSocketAddress proxyHostAndPort = new InetSocketAddress(strings[41], 80);
            			con = (HttpURLConnection) httpUrl.openConnection(new Proxy(Proxy.Type.HTTP,
            			    						proxyHostAndPort));
            		
            		}else{
    			
            			con = (HttpURLConnection) httpUrl.openConnection();
            		}
            		
            		
            	}else{
    			
            		con = (HttpURLConnection) httpUrl.openConnection();
            	}
                     
                 
    		}else{
    			
    			con = (HttpURLConnection) httpUrl.openConnection();
    		}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return con;
	}
	
	/**
	 * A null connection is logged and left alone. For posts, output and input are enabled and the
	 * request method is set; every connection then gets caching turned off, two table headers, and
	 * 30-second connect and read timeouts.
	 */
	public static void setupConnection(HttpURLConnection con, boolean posted) {
		
		if(con == null) {
			
			Logger.error();
			return;
		}
		
		if (posted) {
			
			try {
				con.setDoOutput(true);
        	
				con.setDoInput(true);
        	
				con.setRequestMethod(strings[23]);
			} catch (ProtocolException e) {
				
				e.printStackTrace();
			}
    	}
    
    	con.setUseCaches(false);    
    	con.setRequestProperty(strings[47], strings[48]);
    	con.setRequestProperty(strings[49], strings[29]);
    	con.setConnectTimeout(30000); 
    	con.setReadTimeout(30000); 
    }
    
    /**
     * Returns 200, 401, 404, 429 or 500 for server answers and negative codes for local failures:
     * -1 for an invalid host or an exception while reading the status, -2 for empty JSON, -3 when
     * no authorization can be built, -4 when writing the body fails, and -5 for any other status.
     */
    public static int postJson(Context context, JSONObject json, boolean background) {
    	
    	int result = -1; // error
    	
    	String host = CacheManager.resolveAddress(2);// server url
    	
    	new StringBuilder(strings[28]).append(host);
    	Logger.verbose();
    	Logger.verbose();
    	boolean isValidUrl = true;
    	if(StringUtils.isEmpty(host)){
    		
    		isValidUrl = false;
    		
    	}else{
    		
    		// When matchesHost is false the host must be an HTTPS URL, otherwise it must be a
    		// plain HTTP URL; a mismatch returns -1 before any connection is opened.
    		if(!CacheManager.matchesHost(host)) { // HTTPS
    			
    			if(!URLUtil.isHttpsUrl(host)) {
    				
    				isValidUrl = false;
    				Logger.error();	
    			}
				
    		} else {
    			
    			if(!URLUtil.isHttpUrl(host)) {
    				
    				isValidUrl = false;
    				Logger.error();	
    			}
    		}
    	}
    	
    	if(!isValidUrl){
    		
    		return result;
    	}

    	HttpURLConnection con = HttpHelper.openConnection2(context, host);
    	con.setConnectTimeout(30000);
    	con.setReadTimeout(30000);
    	con.setDoOutput(true);
    	con.setDoInput(true);
    	con.setUseCaches(false);
    	if (Integer.parseInt(Build.VERSION.SDK) < 8) {
    		System.setProperty(strings[12], strings[13]);
    	}
    	try {
			con.setRequestMethod(strings[23]);
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
    	
    	String msg = "";
    	if(json != null){
    		
        	msg = json.toString(); //parse to msg
    	}
    	
    	if(StringUtils.isEmpty(msg)){
    		
    		Logger.debug();
    		result = -2;
    		return result;
    	}
    	
    	boolean readyPost = true;
    	if(con == null){
			
			readyPost = false;
			Logger.error();
			
		}else{
        	
			con.setRequestProperty(strings[24], strings[22]);
			con.setRequestProperty(strings[6], strings[19]);
			con.setRequestProperty(strings[15], strings[19]);
			con.setRequestProperty(strings[21], PushUtils.getAppKey(context));
			
			String registrationt = null;
			if(msg == null){
				registrationt = CacheManager.getRegistrationKey();
			}else{
				// The authorization value is derived from the message itself, so it must be built
				// from the same string that is compressed and sent below.
				registrationt = CacheManager.buildCacheKey(msg, 2);
			}
			
			if(StringUtils.isEmpty(registrationt)){
				
				Logger.debug();
				readyPost = false;
				
			}else{
			
				String authStr = CacheManager.encodeString(registrationt);
				if(StringUtils.isEmpty(authStr)){
					
					Logger.debug();
					readyPost = false;
					
				}else{
					
					// A fixed prefix from the table is placed in front of the encoded key in the
					// header value.
					authStr = strings[20] + authStr;
					con.setRequestProperty(strings[18], authStr);
					
					con.setRequestProperty(strings[27], strings[29]);
		
				}
			}
		}
    	
    	if(!readyPost){
    		// return error result
    		Logger.debug();
    		result = -3;
    		return result;
    	}
    	
    	try {
        	
    		byte[] raw = msg.getBytes(strings[29]);
			
			// The encoded body is gzip-compressed in memory; gout is closed first so the gzip
			// trailer is written, which means toByteArray holds the complete stream.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gout = new GZIPOutputStream(bos);
			gout.write(raw);
			gout.close();
			raw = bos.toByteArray();
			bos.close();
			
			// The length header carries the compressed size and must be set before
			// getOutputStream, because request headers cannot be changed once the connection is
			// open.
			con.setRequestProperty(strings[16], String.valueOf(raw.length));
        	
			OutputStream out = con.getOutputStream();
			
        	out.write(raw);
          
        	out.flush();

        	out.close();
        	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return -4;
		} catch (IOException e) {
			e.printStackTrace();
			return -4;
		}
    	
    	try {
      
    		int statusCode = con.getResponseCode();
    		new StringBuilder(strings[25]).append(statusCode);
    		Logger.debug();
        
    		if(statusCode == 200){
        		
    			result = 200;
    			
    		}else if(statusCode == 401){
        		
    			Logger.warn(); // auth error
    			result = 401;
    			
    		}else if(statusCode == 404){
    			
    			result = 404;
    		}else if(statusCode == 429) {
    			
    			result = 429;
    		} else {
    			
    			// Any other 5xx code becomes 500; for example 503 / 100 is 5, giving 500, while
    			// 302 / 100 is 3, giving -5.
    			int errorCode = statusCode / 100;
    			
    			if(errorCode == 5){
    				result = 500;
    				
    			}else{
    				result = -5;
    			}
    		}
    		
		}catch(ProtocolException e) {
    		
			new StringBuilder(strings[14]).append(e.getMessage());
			Logger.error();
			
		} catch(IOException e) {

			new StringBuilder(strings[17]).append(e.getMessage());
			Logger.error();
    		
		} catch (AssertionError e) {
			
			new StringBuilder(strings[26]).append(e.toString());
			Logger.error();
		
    	} finally {
    		
    		 // The connection is disconnected whether or not reading the status failed.
    		 if(con != null){
        		con.disconnect();
        		 con = null;
        	}
    	}
    	return result;
    }


	/**
	 * Waits a linearly growing delay between attempts, and returns null for any non-200 status, an
	 * empty or short body, or a failure on every attempt.
	 */
	private static byte[] loadBytes(String url, int retryTime, long timeBetweenRetry) {
		byte[] bytes = null;

		// A retryTime outside 1..10 becomes 1; for example 0 and 11 both yield one retry, so two
		// attempts in total.
		if (retryTime <= 0 || retryTime > 10) {
			retryTime = 1;
		}

		if (timeBetweenRetry < 200 || timeBetweenRetry > 60000) {
			timeBetweenRetry = 2000;
		}

		new StringBuilder(strings[5]).append(url);
		Logger.debug();
		InputStream in = null;
		HttpURLConnection con = null;

		int status = -1;
		int contentLength = 0;
		int i = 0;

		while (true) {
			try {
				URL httpUrl = new URL(url);
				con = (HttpURLConnection) httpUrl.openConnection();

				con.setRequestProperty(strings[6], strings[7]);
				con.addRequestProperty(strings[8], strings[2]);

				if (Integer.parseInt(Build.VERSION.SDK) < 8) {
					System.setProperty(strings[12], strings[13]);
				}

				status = con.getResponseCode();
				new StringBuilder(strings[0]).append(status);
				Logger.verbose();

				if (status == 200) {
					contentLength = con.getContentLength();
					in = con.getInputStream();
					if (in != null) {
						bytes = StreamUtils.readBytes(in);
					}
				}
				break;
			} catch (SSLPeerUnverifiedException e) {
				Logger.errorWithTag(strings[4],  strings[3]);

			} catch (Exception e) {
				Logger.logException();

			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}

				if (con != null) {
					con.disconnect();
				}
			}
			// With retryTime 3 and a delay of 2000, failures sleep 2000, 4000 and 6000 ms, and the
			// fourth failure returns null.
			if (i < retryTime) {
				i++;

				try {
					Thread.sleep(i * timeBetweenRetry);
				} catch (InterruptedException e) {
				}

			} else {
				return null;
			}
		}

		if (200 == status) {
			try {
				// A length of 0 rejects the body; an unknown length of -1 is never larger than
				// bytes.length, so such bodies are accepted; a null stream leaves bytes null, the
				// length check then throws, and the catch turns that into null.
				if (contentLength == 0) {
					bytes = null;
					Logger.debug();
				} else {
					if (bytes.length < contentLength) {// make sure the whole body was read
						bytes = null;
						Logger.debug();
					}
				}
			} catch (Exception e) {
				bytes = null;
				Logger.logException();
			}

		} else if (400 == status) {
			new StringBuilder(strings[10]).append(url);
			bytes = null;
			Logger.debug();

		} else if (404 == status) {
			new StringBuilder(strings[11]).append(url);
			bytes = null;
			Logger.debug();

		} else { // unsupported http status
			new StringBuilder(strings[1]).append(status).append(strings[9]).append(url);
			Logger.debug();
			bytes = null;
		}

		return bytes;
	}

	/**
	 * Calls loadBytes up to four times and stops at the first non-null result, so with retryTime 3
	 * as many as 16 requests can be made.
	 */
	public static byte[] fetchBytes(String url, int retryTime, long timeBetweenRetry,
			int responseCode) {
		byte[] list = null;
		for (int i=0;i<4;i++) {
			list = loadBytes(url, retryTime, timeBetweenRetry);
			if (list != null) {
				break;
			}
		}
		return list;
	}

	/**
	 * Read by index in every method and filled once by the static initializer above.
	 */
	private static final String[] strings;
}
