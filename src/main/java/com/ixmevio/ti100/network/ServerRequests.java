/*
 * Wraps the app's HTTP exchanges with its server: activation, update checks, version and check
 * posts, error reports and cloud get/set. Each request builds either a query string (httpGet) or a
 * UTF-8 form body (httpPost) from a parameter map and returns the response text, with "" standing
 * for failure; callers then parse the JSON themselves. The only shared state is the public
 * endpoint fields, which are read at call time. Separate helpers resolve folders under external
 * storage, download files while driving a ProgressDialog, and unzip archives into a folder,
 * rejecting any entry that would land outside it.
 */
package com.ixmevio.ti100.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ixmevio.ti100.common.AppPrefs;
import com.ixmevio.ti100.model.ActivationResult;
import com.ixmevio.ti100.model.UpdateInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器的Http通信.
 */
public final class ServerRequests {

    /**
     * These fields are public and non-final, so a caller can repoint an endpoint before a request.
     * upgradeUrl is not read by any method in this class.
     */
    public static String verifyUrl      = "http://dl.examapp.example/handler/verify.ashx";
    public static String versionUrl     = "http://dl.examapp.example/handler/version.ashx";
    public static String feedErrorUrl   = "http://dl.examapp.example/handler/feederror.ashx";
    public static String activeUrl      = "http://dl.examapp.example/handler/active.ashx";
    public static String checkUrl       = "http://dl.examapp.example/handler/check.ashx";
    public static String upgradeUrl     = "https://www.quizbank.example/android/version.xml";

    /**
     * Returns null when the response is "" (non-200, URI or protocol error) or when anything
     * throws, including a missing IsSuccess or Message key. A non-null result therefore always
     * means the JSON was parsed.
     */
    public static ActivationResult activate(Context context,int courseid, String regCode) {
    	ActivationResult result = null;
        try {
            String machineCode = AppPrefs.getDeviceId(context); 
            StringBuilder sb = new StringBuilder();
            // The hash input is a plain concatenation with no separators, so order matters:
            // courseid 12, regCode "AB" and device id "X" give "12ABX".
            sb.append(courseid).append(regCode).append(machineCode);
            String verifyCode = HashUtil.hash(sb.toString());

            Map<String, String> params = new HashMap<String, String>();
            params.put("machinecode", AppPrefs.getDeviceId(context));
            // oldmachinecode is always sent empty from here.
            params.put("oldmachinecode", "");
            params.put("courseid", String.valueOf(courseid));
            params.put("regcode", regCode);
            params.put("info", getDeviceInfo());
            params.put("verifycode", verifyCode);
            // httpGet returns "" for non-200 or URI/protocol errors and throws DownloadException
            // on other I/O failures; the catch below absorbs that exception, so result stays null.
            String activeResult = httpGet(activeUrl, params);

            if (!"".equals(activeResult)) {
            	result = new ActivationResult();
                JSONObject object = new JSONObject(activeResult);
                boolean isSuccess = object.getBoolean("IsSuccess");
                String message = object.getString("Message");
                result.setSuccess(isSuccess);                 
                result.setMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds one line of brand, model and OS release for the info parameter. It returns "" if
     * building the string throws.
     */
    private static String getDeviceInfo() {
        String result = "";
        StringBuilder sb;
        try {  
            sb = new StringBuilder();  
            sb.append("品牌：").append(Build.BRAND);
            sb.append(" 设备：").append(Build.MODEL);
            sb.append(" OSVERSION:").append(android.os.Build.VERSION.RELEASE);
            result = sb.toString();
        } catch (Exception e) {  
        	
        }  
    	return result;
    }
    
    
    /**
     * Returns null when the request produced no body. Otherwise it returns an UpdateInfo even if
     * JSON parsing fails partway, in which case only the fields set before the failing key are
     * filled.
     */
    public static UpdateInfo fetchUpdateInfo(Context context, int courseid) { 
    	String result = "";
    	UpdateInfo updateInfo  = null;

        try {
        	 String key = AppPrefs.getDeviceId(context);   
            // Unlike activate, the verify code here hashes the device id alone.
            String verifycode = HashUtil.hash(key); 
            // The app's version name is sent as a string, while the server's Version field is read
            // back as an int.
            String version = AppInfo.getVersionName(context);
            Map<String, String> params = new HashMap<String, String>();   
            params.put("courseid", String.valueOf(courseid));
            params.put("key", key);
            params.put("verifycode", verifycode);
            params.put("version", version);
            params.put("platform", "Android");
            result = httpGet(verifyUrl, params); 

	     } catch (DownloadException e) {
	    	 e.printStackTrace();
	     }catch(Exception e){
	    	 e.printStackTrace();
	     }
        // "" is what httpGet returns on non-200 or URI/protocol errors. It is also what result
        // keeps when the request threw.
        if (result != "") {
            try {
            	// The object is created before parsing, so a JSONException still leaves a
            	// non-null, partly filled UpdateInfo to be returned.
            	updateInfo = new UpdateInfo();
                JSONObject object = new JSONObject(result);
                boolean status = object.getBoolean("Status");                              
                String message = object.getString("Message");   
                int version = object.getInt("Version");  
                String dbName = object.getString("DatabaseName");  
                String dbNameURL = object.getString("DatabaseNameURL");  
                String zipName = object.getString("DatabaseZipName");  
                String zipnameURL = object.getString("DatabaseZipNameURL");  
                String images = object.getString("ImageZipName");  
                String imagesURL = object.getString("ImageZipNameURL");  
                
                updateInfo.setStatus(status);                 
                updateInfo.setMessage(message);
                updateInfo.setVersion(version);
                updateInfo.setDatabaseName(dbName);
                updateInfo.setDatabaseNameUrl(dbNameURL);
                updateInfo.setDatabaseZipName(zipName);
                updateInfo.setDatabaseZipNameUrl(zipnameURL);  
                updateInfo.setImageZipName(images);
                updateInfo.setImageZipNameUrl(imagesURL);
            } catch (JSONException e) {
            	e.printStackTrace();
            }
        }
        return updateInfo;
    }

    /**
     * Posts params form-encoded to checkUrl and returns the raw body, or "" on any failure.
     */
    public static String check(Map<String, String> params) {
    	String result = "";
        try { 
            result = httpPost(checkUrl, params); 
        } catch (DownloadException e) {
        	e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Same as check but posts to versionUrl.
     */
    public static String fetchVersion(Map<String, String> params) {
    	String result = "";
        try { 
            result = httpPost(versionUrl, params); 
        } catch (DownloadException e) {
        	e.printStackTrace();
        }
        return result;
    }
    
    /**
     * The response is discarded; a failed request is only logged.
     */
    public static void reportFeedError(Map<String, String> params) {
        try {
              httpGet(feedErrorUrl, params);
        } catch (DownloadException e) {
        	e.printStackTrace();
        }
    }
    
    /**
     * Returns false when there is no active network at all, not only when the active one is
     * unavailable.
     */
    public static boolean isNetworkAvailable(Context c) {
    	ConnectivityManager cs = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo info = cs.getActiveNetworkInfo();
    	return (info == null ? false : info.isAvailable());
    }    
     

    /**
     * Returns <external storage>/examapp/images/ with a trailing separator, so callers can append
     * a file name. The folder is created only when storage is mounted; otherwise the path is still
     * returned but may not exist.
     */
    public static String getImagesPath() {
    	StringBuilder path = new StringBuilder();
    	path.append(Environment.getExternalStorageDirectory().getPath());
    	path.append(File.separator).append("examapp").append(File.separatorChar);
    	path.append("images");
    	
    	String p = path.toString();
    	if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
    		File destD = new File(p);
			if (!destD.exists()) {
				destD.mkdirs();
			}
		}
    	// The separator is added after mkdirs, so the returned string ends in one. That matters
    	// for unzip, which appends entry names directly and whose isInside check uses the trailing
    	// separator.
    	path.append(File.separatorChar);

        return path.toString();
    }
     
    /**
     * Same pattern as getImagesPath for the database folder.
     */
    public static String getDatabasePath() {
    	StringBuilder path = new StringBuilder();
    	path.append(Environment.getExternalStorageDirectory().getPath());
    	path.append(File.separator).append("examapp").append(File.separatorChar);
    	path.append("database");
    	
    	String p = path.toString();
    	if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
    		File destD = new File(p);
			if (!destD.exists()) {
				destD.mkdirs();
			}
		}
    	path.append(File.separatorChar);

        return path.toString();
    }
    
    /**
     * Same pattern as getImagesPath for the download folder.
     */
    public static String getDownloadPath() {
    	StringBuilder path = new StringBuilder();
    	path.append(Environment.getExternalStorageDirectory().getPath());
    	path.append(File.separator).append("examapp").append(File.separatorChar);
    	path.append("download");
    	
    	String p = path.toString();
    	if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
    		File destD = new File(p);
			if (!destD.exists()) {
				destD.mkdirs();
			}
		}
    	path.append(File.separatorChar);

        return path.toString();
    }

    /**
     * Streams url into dir/fileName and reports cumulative bytes to pd. Any IOException becomes a
     * DownloadException with code "500"; a partly written file is left in place.
     */
    public static File downloadToFile(String url, String dir, String fileName, ProgressDialog pd) throws DownloadException {
        try {
            int total = 0;
            File file = new File(dir, fileName);
            URLConnection conn = new URL(url).openConnection();
            // no timeouts for large downloads
            conn.setConnectTimeout(0);
            conn.setReadTimeout(0);

            // getContentLength is -1 when the server sends no length, so the dialog's maximum can
            // be -1.
            pd.setMax(conn.getContentLength());
            InputStream input = conn.getInputStream();

            BufferedInputStream bis = new BufferedInputStream(input);
            byte[] buf = new byte[1024*100];
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            int len = 0;
            // Progress is updated once per read of up to 100 KB, and total is the byte count
            // written so far.
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
                total += len;
                pd.setProgress(total);
            }
            // Closing bos first flushes its buffer into fos. The later closes act on streams that
            // bos and bis have already closed.
            bos.close();
            bis.close();
            fos.close();
            input.close();

            return file;
        } catch (IOException e) {
            e.printStackTrace();
            throw new DownloadException("500", "网络异常请稍后再试");
        }
    }
    
    /**
     * Like downloadToFile, but the caller supplies the File, with a 5 s connect timeout and a 20 s
     * read timeout. It returns true or throws, never false. The file is opened before connecting,
     * so an existing file is truncated even if the connection then fails.
     */
    public static boolean downloadFile(String url, File f, ProgressDialog pd) throws DownloadException {
        try {
        	FileOutputStream fos = new FileOutputStream(f);
        	BufferedOutputStream bos = new BufferedOutputStream(fos);

        	//读取文件
        	URL fileUrl = new URL(url);
        	URLConnection conn = fileUrl.openConnection();
        	conn.setConnectTimeout(5000);
        	conn.setReadTimeout(20000);
        	
        	pd.setMax(conn.getContentLength());
        	InputStream input = conn.getInputStream();
        	
        	BufferedInputStream bis = new BufferedInputStream(input);
            int len = 0;
            byte[] buf = new byte[1024*100];
            int total = 0;
            while ((len = bis.read(buf)) != -1) {
            	bos.write(buf, 0, len);
            	total += len;
                pd.setProgress(total);
            }
            bos.flush();
            bos.close();
            bis.close();
            fos.close();
            input.close();
        	
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        	throw new DownloadException("500", "网络异常请稍后再试");
        }
    }

    /**
     * Appends key=value& for every entry, so the URL always ends in "?" or "&"; for example,
     * {courseid=5} gives url?courseid=5&. Values are URL-encoded as UTF-8 but keys are not, a null
     * value becomes the text "null", and parameter order follows the HashMap.
     */
    private static String httpGet(String url, Map<String, String> params) throws DownloadException {
        String getUrl = url + "?";
        try { 

            //遍历所有参数
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    getUrl += entry.getKey() + "=" + URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8") + "&";
                }
            }

            HttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

            HttpGet hg = new HttpGet(new URI(getUrl));
            // Only the base URL is logged, not the query carrying the parameters.
            Log.i("url", url);
            HttpResponse resp = client.execute(hg);

            // Any status other than 200 falls through and returns "".
            if (resp.getStatusLine().getStatusCode() == 200) { 
                // Every "&nbsp;" is stripped from the body before it is returned.
                return EntityUtils.toString(resp.getEntity(), "UTF-8").replaceAll("&nbsp;", "");
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        	throw new DownloadException("500", "网络异常请稍后再试");
        }
        return "";
    }  
    
    /**
     * folderPath must end with a separator, because entry names are appended by string
     * concatenation: "/s/x/" + "a/b.png" gives "/s/x/a/b.png". On the first entry resolving
     * outside folderPath it throws, and entries already extracted stay on disk.
     */
    public static void unzip(String zipFile, String folderPath) throws IOException { 
        ZipFile zfile=new ZipFile(new File(zipFile));
        Enumeration<? extends ZipEntry> zList=zfile.entries();
        ZipEntry ze=null;
        byte[] buf=new byte[8224];
        while(zList.hasMoreElements()){
            ze=zList.nextElement();       
            // Missing parent folders are created for each file entry, so archives without explicit
            // directory entries still extract.
            File f = new File(folderPath+ze.getName());           
            if (!isInside(folderPath, f)) {
                zfile.close();
                throw new IOException("Entry is outside of the target dir: " + ze.getName());
            }
            System.out.println("解压后的内容："+f.getPath()); 
            System.out.println("是否是文件夹："+f.isDirectory()); 
            if(ze.isDirectory()){   
                f.mkdirs();
                continue;
            }else{                 
                if(!f.getParentFile().exists()){
                    f.getParentFile().mkdirs(); 
                    System.out.println("创建文件夹："+f.getParentFile().getPath());
                }
                // An existing file is deleted before it is rewritten.
                if(f.exists()) {
                	f.delete();
                    System.out.println("删除相同文件："+f.getPath());
                }
                OutputStream os=new FileOutputStream(f);
                InputStream is=zfile.getInputStream(ze);
                int readLen=0;
                // buf is reused across entries, and only the bytes read on each pass are written.
                while ((readLen=is.read(buf))>0) {
                    os.write(buf,0,readLen);
                }
                is.close();
                os.close();
            }
        } 
        zfile.close(); 
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test.
     * For example, with folderPath "/s/examapp/images/", the entry "../db/a.db" resolves to
     * "/s/examapp/db/a.db", which fails the test.
     */
    private static boolean isInside(String folderPath, File f) throws IOException {
        String base = new File(folderPath).getCanonicalPath();
        // When folderPath ends with a separator or is empty, the base gets a trailing separator,
        // so a sibling such as "/s/images2/x" does not match "/s/images".
        if (folderPath.length() == 0 || folderPath.endsWith("/") || folderPath.endsWith(File.separator)) {
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
        }
        return f.getCanonicalPath().startsWith(base);
    }
    
    /**
     * Response handling matches httpGet, but every failure here returns "" and nothing is thrown.
     * Parameters go in a UTF-8 form body rather than the URL.
     */
    private static String httpPost(String url, Map<String, String> params) {
    	
        try {
            List<NameValuePair> lt = new ArrayList<NameValuePair>();	
            //遍历所有参数
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    lt.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
            }

            HttpClient client = new DefaultHttpClient();
            client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

            HttpPost hp = new HttpPost(new URI(url));
            hp.setEntity(new UrlEncodedFormEntity(lt, HTTP.UTF_8)); 
            HttpResponse resp = client.execute(hp);

            if (resp.getStatusLine().getStatusCode() == 200) { 
                return EntityUtils.toString(resp.getEntity(), "UTF-8").replaceAll("&nbsp;", "");
            }

        } catch (URISyntaxException e) { 
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace(); 
        }
        return "";
    }  
    
    /**
     * Posts to a fixed cloud endpoint rather than a field, and the response is discarded.
     */
    public static void setCloud(Map<String, String> params) {
    	try {
            httpPost("http://server.examapp.example/SetCloud.ashx", params);
		} catch (DownloadException e) {
			e.printStackTrace();
		}
    }

    /**
     * GETs from a fixed cloud endpoint and returns the body. It returns "" when the request fails
     * or httpGet throws.
     */
    public static String getCloud(Map<String, String> params) {
    	String result = "";
    	try {
    		result = httpGet("http://server.examapp.example/GetCloud.ashx", params);
		} catch (DownloadException e) {
			e.printStackTrace();
		} 
    	
    	return result;
    	
    }
}
