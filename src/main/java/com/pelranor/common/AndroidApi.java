/*
 * Static bridge between a Cocos2d-x game's native code and Android. The native side calls these
 * static methods, which read device, network, SIM, battery and contact data, launch other apps,
 * send SMS or open web pages, and return results as strings such as "0"/"1" or numbers in text
 * form. Work that touches the UI is posted as a Message to handlerMsg, and GCMsgHandler carries it
 * out on the handler's thread. Asynchronous outcomes go back through the native callbacks.
 * IniAndroidApi must run first, because almost every method reads the static mainActivity or
 * handlerMsg it sets.
 */
package com.pelranor.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.market.ddzls.R;
import com.pelranor.share.bluetooth.BluetoothActivity;
import com.pelranor.share.sms.SmsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds only static members: the message codes, shared state such as mainActivity, myWebView,
 * g_iLastOpenGameID and iLevel, the native callback declarations and the GCMsgHandler that serves
 * the posted messages.
 */
public class AndroidApi{
	
	// 显示确定消息框 
	public static final int SHOW_COUTION_DLG_MSG	=	0xA1;
	/**
	 * Codes that handleMessage does not match, such as this one, are dropped by its default
	 * branch.
	 */
	public static final int SHOW_DOWNLOAD_DLG_MSG	=	0xA2;
	// 跳出网页
	public static final int SHOW_WEB_VIEW_MSG       =	0xA3;
	public static final int GAME_EXIT_MSG  			=   0xA4;
	public static final int WEB_VIEW_QUIT_MSG  		=   0xA5;
	public static final int SHOW_TIPS_MSG			=	0xA6;
	public static final int SHOW_UPDATE_DLG_MSG		=	0xA7;
	public static final int SHOW_BAIDU_PUSH_MSG     =   0xA8;
	public static final int BAIDU_RESPONSE_MSG      =   0xA9;
	public static final int TAKE_IMAGE_MSG		    =	0xB0;
	public static final int CHOSE_IMAGE_MSG		    =	0xB1;
	public static final int GET_APP_VERSION         =   0xC3;
	
	
	 /**
	  * These action strings are used both to register the receivers and to build the
	  * PendingIntents in YiDongVac, so each pair must stay identical for the broadcasts to arrive.
	  */
	 static String SENT_SMS_ACTION    = "SENT_SMS_ACTION";  
	 static String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	
	// 分享类型 3短信 5蓝牙
	public static int iShareType = 0;	
	/**
	 * Game ID of the last app OpenApp actually started; it starts at 0 and changes only after a
	 * successful launch.
	 */
	private static int g_iLastOpenGameID = 0;
		
	/**
	 * Battery percentage from GetDevicePower; it stays -1 until a reading with level >= 0 and
	 * scale > 0 arrives.
	 */
	public static int iLevel = -1;
	
	//-----------
	// 退出游戏
	public static void GameExit(String strCode)
	{
		// strCode is ignored; the exit is posted to the handler so that finishing and killing
		// happen on the handler's thread.
		Message msg = new Message();
		msg.what = GAME_EXIT_MSG;
		handlerMsg.sendMessage(msg);
	}
	public static String GetSelfPackageName()
	{
		
		return mainActivity.getPackageName();
	}
	
	// 获取当前应用程序版本号
	public static String GetSelfVersion()
	{
		// Returns "" when the package lookup in GetAppVersionRt fails.
		return GetAppVersionRt(mainActivity.getPackageName());
	}
	
	// 获取sd里的资源路径
	public static String GetSDResPath()
	{
		
		// The result always ends in "/" so callers can append a file name directly, as the camera
		// branch does with "tmp.jpg".
		String strPath = "";
		
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			strPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			strPath += "/pelranor/";
			System.out.println("GetSDResPath:strPath=" + strPath);
		} else {

			// Without mounted external storage, falls back to the app's private data directory
			// built from its package name.
			strPath = "/data/data/"
					+ mainActivity.getApplicationInfo().packageName + "/";
			System.out
					.println("GetSDResPath:not find sd card resPath,strPath="
							+ strPath);
		}

		
		return strPath;
	}
	
	
	public static String InstallExtraPatch(String strExtraPatch,String szAppName)
	{
		
		// Ignores both arguments and always reports "0".
		return "0";
	}
	
	// 获取设备ID, 最多15位
	public static String GetMacAddr()
	{
		String strDeviceID = "";
		// Despite the method name, the value comes from the telephony device ID; "" is returned
		// when the manager or the ID is null.
		TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);
		
        if (tm == null ) { 
        	strDeviceID = "";     	
        }else {
			strDeviceID = tm.getDeviceId();
			if (strDeviceID == null) {
				strDeviceID = "";
			} else {
				// Caps the ID at 15 characters; a 16-character ID keeps only its first 15.
				if (strDeviceID.length() > 15) {
					strDeviceID = strDeviceID.substring(0, 15);
				}
			}
		}
		
		return strDeviceID;
	}
	
	// 获取网络状态
	public static String GetNetStatusName() {

		String strNetType = "NO NETWORK";
		// Returns "NO NETWORK" unless an active network is both available and connected.
		ConnectivityManager conMan = (ConnectivityManager)mainActivity.getSystemService(mainActivity.CONNECTIVITY_SERVICE); 
	
		NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
		if (null != networkInfo && true == networkInfo.isAvailable() && true == networkInfo.isConnected())
		{
			// Any connected type other than Wi-Fi, including non-mobile ones, is reported as
			// "3G/GPRS".
			if(networkInfo.getType()==ConnectivityManager.TYPE_WIFI)
			{
				strNetType="WIFI";
			}
			else
			{
				strNetType="3G/GPRS";
			}
		}
		
		return strNetType;
	}
	
	public static void ShowOSMsg(String strTitle,String strMsg,String strBtnConfirm, String strBtnCancel)
    {    
		
		// Only the confirm button text is forwarded; strBtnCancel is not used, so the dialog shows
		// a single button.
		CoutionDlgMsg.ShowCoutionDlg(strTitle, strMsg, strBtnConfirm);
    }    
	
	public static String GetOsVersion()
    {    
		
		String version = android.os.Build.VERSION.RELEASE;
		// The release string is capped at 31 characters, presumably to fit a fixed native buffer.
		if (version.length() > 31) {
			version = version.substring(0, 31);
		}
		
        return version;       
    }    
	
	
	public static String GetDeviceUserName()
    {    
		
		String model = android.os.Build.MODEL;
		// The device model is capped at 15 characters.
		if (model.length() > 15) {
			model = model.substring(0, 15);
		}
		
        return model;       
    }    
	
	

	
	// 打开内置网页窗口
	public static void OpenWebView(String strURL,String strTitile,String strNeedRotate)
	{
		// The arguments are passed to ShowWebViewDlg in the order title, URL, rotate flag, which
		// differs from this method's parameter order.
		WebViewDlgMsg.ShowWebViewDlg(strTitile, strURL, strNeedRotate);		
	}
	
	
	
	/**判断是否能发送短信 
	* @return 0:不能使用 1:能使用 
	**/  
	
	public static String CanSendSMS()
	{
	    TelephonyManager teleManage = (TelephonyManager) mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);
	    // Returns "1" only for SIM_STATE_READY; absent, unknown, locked and every other state give
	    // "0".
	    switch (teleManage.getSimState())
	    {
	    case TelephonyManager.SIM_STATE_ABSENT:     // 1 没有SIM卡
	    case TelephonyManager.SIM_STATE_UNKNOWN:     // 没有任何信号
	         return "0";	         
	    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:     // 需要NetworkPIN解锁
	    case TelephonyManager.SIM_STATE_PIN_REQUIRED:     // 需要PIN解锁
	    case TelephonyManager.SIM_STATE_PUK_REQUIRED:     //需要PUK解锁
	         return "0";
	    	case TelephonyManager.SIM_STATE_READY:     // 5 SIM卡信息是可用的
	    		return "1";
	    default:
	    	return "0";
		}

	}
	
	
	/**发送短信 strContent：短信内容 strDesPhone：收信人号码 */
	  
	public static void SendSMS(String strContent,String strDesPhone )
	{
	    SmsManager smsManager= SmsManager.getDefault();
	    try
	    {
	        // The PendingIntent wraps an empty Intent. Exceptions are only printed, and the method
	        // returns nothing, so the caller gets no report of success or failure.
	        PendingIntent mPI = PendingIntent.getBroadcast(mainActivity, 0, new Intent(), 0);
	        smsManager.sendTextMessage(strDesPhone, null, strContent, mPI, null);
	    }
	    catch(Exception e)
	    {
	        e.printStackTrace();
	    }
	    System.out.println("DesPhone "+ strDesPhone);
	    System.out.println("SendSMS "+strContent);
	}
	
	
	
	// 获取手机号码信息
	public static String GetPhoneNum()
	{
	    TelephonyManager teleManage = (TelephonyManager) mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);
	    // The line number is normalized by CheckPhoneNum; a missing or invalid number comes back
	    // as the literal string "null", not a Java null.
	    String strPhoneNum = teleManage.getLine1Number();
	    strPhoneNum = CheckPhoneNum(strPhoneNum);
	    if (strPhoneNum == null)
	    {
	    	strPhoneNum = "null";
	    }	    
	    return strPhoneNum;
	}

	
	
	//获取手机卡对应的运营商
	public static String GetNetWorkOperator() 
	{

		TelephonyManager telephonyManager =(TelephonyManager)mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);
		String info = null;
		String IMSI = telephonyManager.getSubscriberId();      //获取 IMSI 的函数为：
		// Returns "0" when the IMSI is null or matches none of the prefixes. The matched prefixes
		// map to the codes "1", "2" and "3"; info is used only for the log line.
		String operator ="0";
		if (IMSI != null)
		{	
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")|| IMSI.startsWith("46007"))  
			{
			    info = "中国移动";  
			    operator ="1";
			} 			
			else if (IMSI.startsWith("46001")) 
			{
			    info = "中国联通";
			    operator ="2";
			} 
			else if (IMSI.startsWith("46003")) 
			{		    
			    info = "中国电信";
			    operator ="3";
			}
			else 
			{		    
			    info = "未知移动运营商";
			    operator ="0";
			}
		}
			
		System.out.println("当前手机卡网络运营商为: " + info);
		return operator;
	}
		
	
 
	// 检查姓名是否合法
	public static String CheckNickNameCorrect(String strName)
	{
		// Turns the boolean from GlobalMethod into the "1"/"0" string form the native side
		// expects.
		if (GlobalMethod.CheckNickNameCorrect(strName))
		{
			return "1";
		}
		return "0";
	}
	
	// 设置屏幕方向
	public static void SetScreenOrientation(String strOrientation)
	{
		// A non-numeric argument makes Integer.valueOf throw NumberFormatException. Only 0
		// (landscape) and 1 (portrait) act, and each skips the request when that orientation is
		// already set.
		int  iOrientation = Integer.valueOf(strOrientation);		
		// 横屏
		if (iOrientation == 0)  
		{
			if (mainActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) 
			{
				mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);			
			}		 
		}
		
		// 竖屏
		if (iOrientation == 1)  
		{			
			if (mainActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) 
			{
				mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);			
			}		 
		}
	}
	
	// 获取屏幕高度
	public static String GetScreenHeight()
	{
		  // The display metrics give the height in pixels, returned as decimal text.
		  DisplayMetrics dm = new DisplayMetrics();
		  mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		  return String.valueOf( dm.heightPixels);		 
	}
	
	// 获取屏幕宽度 
	public static String GetScreenWidth()
	{
		  DisplayMetrics dm = new DisplayMetrics();
		  mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		  return String.valueOf( dm.widthPixels);	
	}
	
	// 获取键盘高度
	public static String GetKeybordHeight()
	{
		  DisplayMetrics dm = new DisplayMetrics();
		  mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		  
		  Rect frame = new Rect();
		  mainActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		  
		  // Estimates the keyboard height as display height minus visible frame height, e.g. 1920
		  // - 1100 = 820. The visible frame can be shorter than the display for other reasons, so
		  // the result need not be 0 when no keyboard is shown.
		  return String.valueOf(dm.heightPixels - (frame.bottom - frame.top));  
	}
	
	
	// 获取屏幕方向
	public static String GetScreenOrientation()
	{
		  DisplayMetrics dm = new DisplayMetrics();
		  mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		  // Returns "1" only when the display is taller than wide; a square display reports "0".
		  if (dm.heightPixels > dm.widthPixels)
			  return "1";
		  return "0";		 
	}
	
	
	
	public static void AddShortCut()
	{
         try {
        	//每个版本只创建一次桌面快捷方式
     		SharedPreferences spGame = PreferenceManager.getDefaultSharedPreferences(mainActivity);
     		// The preference key includes the app version, so each new version creates the
     		// shortcut once.
     		String strVer = "int_key_shortcut"+GetSelfVersion();
     		 int shortCut = spGame.getInt(strVer,0);

     		// The flag is stored before the broadcast is sent. If reading or writing the
     		// preferences throws, execution falls through and the shortcut is still sent.
     		if(shortCut !=0)
     		{
     			return;
     		}
     		Editor editor = spGame.edit();
     		editor.putInt(strVer,1);
     		editor.commit();
		} catch (Exception e) {
			System.out.println("AddShortCut  error");
			e.printStackTrace();
		}
         
		// Launcher broadcast that installs a shortcut named after the app_name resource. Its
		// "duplicate" extra set to false asks the launcher not to add a second copy, and the
		// shortcut launches this same activity class.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String strAppName = mainActivity.getResources().getString(R.string.app_name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, strAppName);
        ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(mainActivity, R.drawable.icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
        shortcut.putExtra("duplicate", false);
        Intent mainIntent = new Intent(Intent.ACTION_MAIN); 
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setClass(mainActivity, mainActivity.getClass());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,mainIntent);
        
        mainActivity.sendBroadcast(shortcut);
    } 
	
	public static void DelShortCut()
	{
		// The name and launch intent must match those built in AddShortCut for the launcher to
		// find and remove that shortcut.
		Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
        String strAppName = mainActivity.getResources().getString(R.string.app_name);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, strAppName);
        Intent mainIntent = new Intent(Intent.ACTION_MAIN); 
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mainIntent.setClass(mainActivity, mainActivity.getClass());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,mainIntent);
            
        mainActivity.sendBroadcast(shortcut);
	
	}

	
	// 分享
	public static void GameShare(String strShareType, String strSharedImageURL, String strSharedText, String strDownloadUrl,String strAppId,String strAppKey,String szAppKeyUrl)
	{
		
		System.out.println("GameShare "+strShareType+" "+strAppId+" "+strAppKey+" "+szAppKeyUrl);
		// A non-numeric type throws here. Types 0, 1, 2 and 4 do nothing, 3 opens SmsActivity with
		// the shared text, 5 opens BluetoothActivity, and every other URL or key argument is only
		// logged.
		iShareType = Integer.valueOf(strShareType);
		
		if (iShareType == 0||iShareType == 1 ||iShareType == 2) {
		} else if(iShareType == 3)
		{
			SmsActivity.IniShareInfo(strSharedText);
			Intent intent = new Intent(mainActivity,SmsActivity.class);
			mainActivity.startActivity(intent);
		}else if(iShareType == 4)
		{
		}else if(iShareType == 5)
		{
			Intent intent = new Intent(mainActivity,BluetoothActivity.class);
			mainActivity.startActivity(intent);
		}
	}
	

	// 判断能否找到第三方应用
	public static String CanOpenApp(String strUrl)
	{
		 PackageInfo packageInfo = null;
		    try {     
		            // strUrl is treated as a package name; "1" means the package manager knows it,
		            // and "0" means NameNotFoundException was thrown.
		            packageInfo = mainActivity.getPackageManager().getPackageInfo(strUrl, 0);
		    } catch (NameNotFoundException e) { 		            
		            packageInfo = null;
		            e.printStackTrace();     
		    } 
		    if (packageInfo == null){ 		          
		            return "0";
		    }
		    else{ 		           
		            return "1";
		    }
		    
	}
	
	// 打开第三方应用
	public static String OpenApp(String strUrl,String strActivityName,String strUserName,String strPassword,String szUserLoginData)
	{
		// 如果是大厅, 需要删除桌面快捷方式
		if (strUrl.equals("com.pelranor.lobby"))
		{
			DelShortCut();
		}
		
		//取游戏ID, 如果游戏ID与上次打开的游戏不相同, 需要强制退出上次打开的游戏
		boolean bNeedKill = false;
		if(strUrl.equals("com.pelranor.lobby"))
		{
			bNeedKill = true;
		}
		
		int iGameID = 0;
		
		// 前8个十六进制字符按字节倒序组成游戏ID
		if (szUserLoginData.length() > 1)
		{
			StringBuffer strGameIDConvert = new StringBuffer();  
			for (int i = 6; i >= 0; i -=2)
			{
				strGameIDConvert.append(szUserLoginData.substring(i, i+2));				
			}			
			iGameID = Integer.parseInt(strGameIDConvert.toString(),16);
			
			System.out.println("g_iLastOpenGameID:"+g_iLastOpenGameID+",iGameID="+iGameID);

			// A game ID different from the last one launched forces the target's processes to be
			// killed before the new launch.
			if (g_iLastOpenGameID != iGameID)
			{
				bNeedKill = true;				
			}
		}
		
		if(bNeedKill)
		{
		  // Every running process whose name equals the target package is killed by pid. The
		  // package is then also restarted before Froyo or has its background processes killed
		  // from Froyo on, with the SDK level parsed from the string Build.VERSION.SDK.
		  ActivityManager am = (ActivityManager)mainActivity.getSystemService(Context.ACTIVITY_SERVICE);  
          List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();  
          for (RunningAppProcessInfo runningAppProcessInfo : infos) 
          {  
            
               if(runningAppProcessInfo.processName.equals(strUrl)) 
                {  
                     System.out.println("11processName: " + runningAppProcessInfo.processName);  
                      android.os.Process.killProcess(runningAppProcessInfo.pid);    // kill 掉进程id    
                      // 低于8的版本使用restartPackage
                      int sdk = Integer.valueOf(Build.VERSION.SDK);

	           		if (sdk < Build.VERSION_CODES.FROYO) {	           			
	           			am.restartPackage(runningAppProcessInfo.processName); 	           			
	           		} else {	           			
	           			am.killBackgroundProcesses(runningAppProcessInfo.processName);  
					}

                }    
          }  
		}
		
		System.out.println("strUrl:"+strUrl);
		System.out.println("strActivityName:"+strActivityName);
		System.out.println("strUserName:"+strUserName);
		System.out.println("szUserLoginData:"+szUserLoginData);
				
		
		String strRet = "1";
		
		Intent intent = new Intent();
		// NEW_TASK is needed because the launch targets another app's explicit component.
		// ACTION_SEND with text/plain carries the credentials as the extras "userName" and
		// "password", plus the raw login data as "dateUser".
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	       // 设置intent的ComponentName属性
		
		intent.setComponent(new ComponentName(strUrl, strActivityName));
		intent.setAction(Intent.ACTION_SEND);
		if(strUserName.length()>0)
		{
			intent.putExtra("userName", strUserName);
			intent.putExtra("password", strPassword);
		}
		if(szUserLoginData.length()>0)
		{
			intent.putExtra("dateUser", szUserLoginData);
		}
		
		 intent.setType("text/plain");
		 PackageManager packageManager = mainActivity.getPackageManager();
		 // Checks that something resolves the intent before startActivity, which would otherwise
		 // throw ActivityNotFoundException. g_iLastOpenGameID is updated only when the launch goes
		 // ahead.
		 List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		 boolean isIntentSafe = activities.size() > 0;
		 if(isIntentSafe)
		{
			 mainActivity.startActivity(intent);
			 g_iLastOpenGameID = iGameID;
			 
		}
		else
		{
			// If the given activity does not resolve, the call is retried once in the same package
			// with the lobby activity class. The retry runs the kill step again, and it returns
			// "0" if that class was already the one that failed.
			if (strActivityName.equalsIgnoreCase("com.pelranor.lobby.lobby"))  {
				return "0";
			}
							
			return  OpenApp(strUrl, "com.pelranor.lobby.lobby", strUserName, strPassword, szUserLoginData);
		}
		 
		    
		// Reached only after a successful launch, so this is always "1".
		return strRet;
	}
	
	/**
	 * 联通VAC充值
	 */
	public static void LianTongVac(String strAppId,String strCpCode,String strCpId, String strMoney, String strCoin, String strVacCode, String strCustomCode, String strCallBackUrl, String strKey, String strOrderId) {
		
	}

	/**
	 * 移动VAC短信充值
	 */
	public static void YiDongVac(String szCPId,String szCPServiceID, String szConsumeCode, String szUserName) {
		
		 // Maps the sent result to the native callback: RESULT_OK gives code 0, and every error
		 // code gives code 1 with the same message. The receiver then unregisters itself, so for a
		 // message split into several parts only the first sent broadcast is reported.
		 BroadcastReceiver sendMessage = new BroadcastReceiver() {  
	            @Override  
	            public void onReceive(Context context, Intent intent) {  
			                switch (getResultCode())
			    		    {
			    		        case Activity.RESULT_OK:
			    		        	nativeCallbackYiDongVacResult(0, "订单已提交，充值成功后会通过短信提示，请注意查收");
			    		            break;
			    		        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			    		        	nativeCallbackYiDongVacResult(1, "短信发送失败");
			    		            break;
			    		        case SmsManager.RESULT_ERROR_RADIO_OFF:
			    		        	nativeCallbackYiDongVacResult(1, "短信发送失败");	    		 
			    		            break;
			    		        case SmsManager.RESULT_ERROR_NULL_PDU:
			    		        	nativeCallbackYiDongVacResult(1, "短信发送失败");
			    		            break;
			    		        default:
			    		        	nativeCallbackYiDongVacResult(1, "短信发送失败");
			    		            break;
			    		       }
			                mainActivity.unregisterReceiver(this);  
	            }  
		 };  
	   
		 // Delivery reports are not forwarded; this receiver only unregisters itself on the first
		 // delivery broadcast.
		 BroadcastReceiver receiver = new BroadcastReceiver() {  
			 @Override
			 public void onReceive(Context context, Intent intent) {  
				 	mainActivity.unregisterReceiver(this);  
	            }  
		 };  
		  
		 //注册广播接收 ACTION SENT_SMS_ACTION  
		 mainActivity.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));  
		 mainActivity.registerReceiver(receiver, new IntentFilter(DELIVERED_SMS_ACTION));  
	   
		 Intent sentIntent = new Intent(SENT_SMS_ACTION);  
		 // Both PendingIntents use request code 0 and no flags, and every message part shares the
		 // same pair.
		 PendingIntent sentPI = PendingIntent.getBroadcast(mainActivity, 0,  
		            sentIntent, 0);  
	   
		 Intent deliverIntent = new Intent(DELIVERED_SMS_ACTION);  
		 PendingIntent deliverPI = PendingIntent.getBroadcast(mainActivity, 0,  
		            deliverIntent, 0);  
		 
		 // 拼接计费短信内容
		 String FreeType = "12";
		 // The message body is the fixed fields and the arguments joined in this exact order, with
		 // no separators; the user name goes last as cpParam.
		 String cpId = szCPId;
		 String cpServiceId = szCPServiceID;
		 String consumeCode = szConsumeCode;
		 String fId = "1121";
		 String packageId = "000000000000";
		 String cpSign = "000000";
		 String cpParam = szUserName;
		 String content = FreeType + cpId + cpServiceId + consumeCode + fId + packageId+cpSign + cpParam;

	     // 拆分短信为多条  
		 SmsManager smsManager = SmsManager.getDefault();  
		 // divideMessage splits text too long for one SMS, and each part is sent to the same fixed
		 // number with the shared PendingIntents.
		 List<String> divideContents = smsManager.divideMessage(content); 		 		 
		 for (String text : divideContents) { 
			 // 向指定号码发送数据  
			 smsManager.sendTextMessage("106588992", null, text, sentPI, deliverPI);  
		 } 

	}
	
	
	public static void DianXinVac(String strMoney, String strCoin, String strOrderId) {
		
	}
	
	//支付宝支付
	public static void AlixPayReq(String strOrderId, String strProductName, String strProductDescription, String strAmout, String strNotifyRUL, String strAppScheme) {
		
	}
	
	
	//银联支付
	public static void YinLianPayReq(String strXmlReqInfo) {

	}
	
	
	public static String GetDevicePower()
	{
		// The receiver unregisters itself on its first callback and converts level to a
		// percentage, e.g. 45 * 100 / 50 = 90. Readings with a negative level or a non-positive
		// scale are ignored.
		BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.unregisterReceiver(this);
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				if(rawlevel >= 0 && scale > 0)
				{
					int level = (rawlevel * 100) / scale;
					System.out.println("level: " + level);
					iLevel = level;
				}
				
			}
		};
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		//电量是粘性广播,注册时即可取得当前电量
		Intent batteryIntent = mainActivity.registerReceiver(batteryLevelReceiver, batteryLevelFilter);
		// Because the battery broadcast is sticky, registerReceiver returns the latest intent at
		// once, so a value is usually available before returning. Otherwise the previous iLevel,
		// initially -1, is returned, and the receiver may update it later.
		if( batteryIntent!=null && batteryIntent.getIntExtra("level", -1)>=0 && batteryIntent.getIntExtra("scale", -1)>0 )
			iLevel = batteryIntent.getIntExtra("level", -1)*100/batteryIntent.getIntExtra("scale", -1);
		return String.valueOf(iLevel);
	}

	// 安装apk
	public static void InstallApp(String strAppPath)
	{    
		File file = new File(strAppPath);
		if (file.exists()) 
		{
			// Makes the file world-readable with chmod 644 before its file URI is handed to the
			// package installer through ACTION_VIEW.
			String[] args = { "chmod", "644", strAppPath };
			GlobalMethod.exec(args);
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			System.out.println("InstallGame uri=" + uri);
			mainActivity.startActivity(intent);
		}
		else
		{
			// A missing file shows an error dialog instead of starting the installer.
			CoutionDlgMsg.ShowCoutionDlg("错误", "安装文件不存在", "确定");
		}	
	}
	
	//使用系统的浏览器跳出网页
	public static void OpenBrowser(String strUrl)
	{
		try	
		 {
    	  	Intent intent = new Intent();
    	  	intent.setAction(Intent.ACTION_VIEW);
    	  	Uri content_url = Uri.parse(strUrl);
    	  	intent.setData(content_url);
    	  	// Tries the stock browser component first. If startActivity throws, the plain
    	  	// ACTION_VIEW fallback lets the system pick a handler, and an exception there is not
    	  	// caught.
    	  	intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
    	  	mainActivity.startActivity(intent);
		 } catch (Exception e) {
			 Uri uri = Uri.parse(strUrl); 
			 Intent it = new Intent(Intent.ACTION_VIEW, uri); 
			 mainActivity.startActivity(it); 
		 }
		
	}
	
	public static void DianXinTianYiVac(String strConsumeCode, String strOrderId) 
	{
		
	}
	
	// 获取IMSI
	public static String GetIMSI()
	{
	    TelephonyManager teleManage = (TelephonyManager) mainActivity.getSystemService(mainActivity.TELEPHONY_SERVICE);
	    // Returns the literal string "null" when the subscriber ID is unavailable.
	    String strIMSI = teleManage.getSubscriberId();
	    if (strIMSI == null)
	    {
	    	strIMSI = "null";
	    }	    
	    System.out.println("GetIMSI  "+strIMSI);
	    return  strIMSI;
	}
	
	
	// 获取APP版本号
	public static String GetAppVersionRt(String strAppName) 
	{
		// Returns "" when the package is not installed or any lookup error occurs.
		try 
		{		
			PackageManager pm = mainActivity.getPackageManager();  
			PackageInfo pi = pm.getPackageInfo(strAppName, 0);   
			if(pi != null)
		        return pi.versionName;
		} 
		catch (Exception e) 
		{	
			e.printStackTrace();
		}  
	
		return "";		
	}

	//MM VAC充值
	public static void YiDongMMVac(String strConsumeCode, String strOrderId) {}
	// 获取通讯录信息
	public static String GetContactInfo()
	{
		
		// Builds "name^phone#" entries, one for each valid number of each named contact, sorted
		// with Mycomparator. Returns "null" when there is no resolver or no contact rows, and ""
		// when contacts exist but none has a valid number.
		ContentResolver resolver = mainActivity.getContentResolver();
		if (resolver == null) {
			return "null";
		}
		String strRt = "";

		List<ContactInfo> list = new ArrayList<ContactInfo>();

		// 查询联系人
		Cursor curContact = resolver.query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		if (curContact != null && curContact.moveToFirst()) {

			int nameIndex = curContact.getColumnIndex(PhoneLookup.DISPLAY_NAME);
			int idColumn = curContact.getColumnIndex(ContactsContract.Contacts._ID);

			do {
				String strName = curContact.getString(nameIndex);
				// In a do-while, continue still runs moveToNext in the condition, so skipped
				// contacts do not stall the loop.
				if (strName == null || strName.length() == 0) {					
					continue;
				}
				// '^' and '#' are the output delimiters, so they are replaced in names to keep the
				// string parseable.
				strName = strName.replace('^', '-').replace('#', '-');

				// Names longer than 7 characters are cut and marked, e.g. "ABCDEFGHIJ" becomes
				// "ABCDEFG..".
				if (strName.length() > 7) {
					strName = strName.substring(0, 7);
					strName += "..";
				}

				String contactId = curContact.getString(idColumn);
				// Runs one phone query per contact, selecting by the contact ID placed directly in
				// the selection string.
				Cursor curPhone = resolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactId, null, null);

				if (curPhone == null) {
					continue;
				}

				if (!curPhone.moveToFirst()) {
					curPhone.close();
					continue;
				}

				do {
					String strPhoneSingle = curPhone
							.getString(curPhone
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					strPhoneSingle = CheckPhoneNum(strPhoneSingle);
					if(strPhoneSingle!=null)
					{
						ContactInfo info = new ContactInfo();
						info.strName = strName;
						info.strPhone = strPhoneSingle;
						info.iFromType = 0;
						list.add(info);
					}
				} while (curPhone.moveToNext());				
				curPhone.close();
			} while (curContact.moveToNext());
		} else {
			if (curContact != null)
				curContact.close();
			return "null";
		}
		curContact.close();
		
		Comparator<Object> comp = new Mycomparator();
		Collections.sort(list, comp);
		for (int i = 0; i < list.size(); i++) {
			strRt += list.get(i).strName;
			strRt += "^";
			strRt += list.get(i).strPhone;
			strRt += "#";
		}
		return strRt;
	}

	// 检验手机号码是否正确
	private static String CheckPhoneNum(String strPhoneNum) 
	{
		if (strPhoneNum == null) 
		{
			return null;
		}
		
		// The length check runs before spaces and dashes are removed, so raw strings shorter than
		// 11 characters are rejected at once.
		if (strPhoneNum.length() < 11) 
		{
			return null;
		}

		String strRtPhone = strPhoneNum;
		strRtPhone = strRtPhone.replaceAll(" ", "");
		strRtPhone = strRtPhone.replaceAll("-", "");
		// Drops a 3-character prefix from 14-character numbers and a 5-character prefix from
		// 16-character ones. "+00 123 4567 8901" becomes "+0012345678901" (14 characters), then
		// "12345678901", which passes the checks below.
		if (strRtPhone.length() == 14) 
		{
			strRtPhone = strRtPhone.substring(3);
		} 		
		else if (strRtPhone.length() == 16) 
		{
			strRtPhone = strRtPhone.substring(5);
		} 
		if (strRtPhone.length() != 11) 
		{
			return null;
		}
		
		// The result must be exactly 11 digits and start with '1'; anything else returns null.
		if (!strRtPhone.substring(0, 1).equals("1")) 
		{
			return null;
		}

		for (int i = 0; i < strRtPhone.length(); i++) 
		{
			char c = strRtPhone.charAt(i);
			if (!Character.isDigit(c)) 
			{
				return null;
			}
		}
		return strRtPhone;
	}
	
	// 获取本地照片
	public static void GetImageFromLocal(String strCode)
	{
		// strCode is ignored; the gallery picker is started from the handler with request code 1.
		Message msg = new Message();
		msg.what = CHOSE_IMAGE_MSG;
		handlerMsg.sendMessage(msg);
	}
	
	// 获取相机照片
	public static void GetImageFromCamera(String strCode)
	{
		// strCode is ignored; the camera is started from the handler with request code 2.
		Message msg = new Message();
		msg.what = TAKE_IMAGE_MSG;
		handlerMsg.sendMessage(msg);
	}
	
			
	public static void SetInputString(String strInput)
	{	
		// Hands the entered text to the game's GL surface view.
		mainActivity.GetGLSurfaceView().SetInputString(strInput);
	}
		
	/**
	 * Set by IniAndroidApi and used by nearly every method and by the handler; it stays null until
	 * that call.
	 */
	private static Cocos2dxActivity mainActivity = null;
	/**
	 * Created lazily when a web view is shown and cleared when it quits, so at most one exists at
	 * a time.
	 */
	private static MyWebView myWebView = null;
	
	/**
	 * Created in IniAndroidApi; posting to it before then throws NullPointerException.
	 */
	public static Handler handlerMsg = null;

	// call function by native jni
	public static native void nativeCallBackImageTake(int result);
	public static native void nativeWebViewClose();
	public static native void nativeCallbackYiDongVacResult(int code, String strMessage);
	public static native void nativeCallbackDianXinTianYiVacResult(String userId,String consumeCode,String rspCode, String strMessage);

	public static native void nativeCallBackVacResult(int code, String strMessage);
	
	public static native void nativeSendShareLogByPlatformType(int i,int result);
	
	public static native void nativeSendSetUserNameAndPwdReq(String userName,String password);
	public static native void nativeSendUserData(String  userData);
	public static native void nativeCallBackKeyboardChanged(int visible,int height);

	// 消息队列
	static class GCMsgHandler extends Handler {

		WeakReference<Cocos2dxActivity> mActivity;

		GCMsgHandler(Cocos2dxActivity activity) {
			mActivity = new WeakReference<Cocos2dxActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case SHOW_COUTION_DLG_MSG:// 显示消息框
				// msg.obj must be a CoutionDlgMsg. The button has no listener and only dismisses,
				// and touches outside the dialog do not close it.
				CoutionDlgMsg dlgMsg = (CoutionDlgMsg) msg.obj;

				AlertDialog alert = new AlertDialog.Builder(mainActivity)
						.setTitle(dlgMsg.strTitle)
						.setMessage(dlgMsg.strMsg)
						.setPositiveButton(dlgMsg.strBtnConfirm, null)
						.create();
				alert.setCanceledOnTouchOutside(false);
				alert.show();				
				break;
			case SHOW_WEB_VIEW_MSG: // 显示WebView
				WebViewDlgMsg dlgMsg2 = (WebViewDlgMsg) msg.obj;
				
				// A rotate flag of "1" forces portrait while the page is shown; WEB_VIEW_QUIT_MSG
				// restores landscape using the flag kept on myWebView.
				if(dlgMsg2.strNeedRotate.equalsIgnoreCase("1")) {
					mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				
				// An existing view is reused, and LoadURL runs after show().
				if (myWebView == null) {
					myWebView = new MyWebView(mainActivity);
				}
				
				myWebView.show();
				
				myWebView.LoadURL(dlgMsg2.strUrl, dlgMsg2.strTitle,dlgMsg2.strNeedRotate);
				
				break;
				
			case TAKE_IMAGE_MSG: 				
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");      
                // Any earlier tmp.jpg is deleted first, so a file from a previous capture does not
                // remain if the camera returns without writing one.
                File f = new File(GetSDResPath() + "tmp.jpg");
                if (f.exists()) {
                	f.delete();
				}
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));      
                mainActivity.startActivityForResult(intent, 2);
				break;
				
			case CHOSE_IMAGE_MSG: 
				Intent intent2 = new Intent(Intent.ACTION_PICK,null);                    
		        intent2.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*"); 
		        mainActivity.startActivityForResult(intent2, 1);
		        break;


			case GAME_EXIT_MSG: 
				// Finishes the activity, kills this app's own process, and then asks the activity
				// manager to stop this package in the same version-dependent way as OpenApp.
				mainActivity.finish();
				Process.killProcess(Process.myPid());
				ActivityManager am = (ActivityManager)mainActivity.getSystemService(Context.ACTIVITY_SERVICE);         
	           	int sdk = Integer.valueOf(Build.VERSION.SDK);

           		if (sdk < Build.VERSION_CODES.FROYO) 
           		{
           			am.restartPackage(AndroidApi.GetSelfPackageName()); 
           		} 
           		else 
           		{
           			am.killBackgroundProcesses(AndroidApi.GetSelfPackageName());  
				}
				break;
				
			case WEB_VIEW_QUIT_MSG:
				if (myWebView != null) 
				{
					// Landscape is restored only when this view had forced portrait. The reference
					// is then cleared so the next show creates a fresh view, and the native side
					// is told the view closed.
					if(myWebView.strNeedRotate.equalsIgnoreCase("1")) {
						mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
			        System.out.println("dismiss webView");
					myWebView.dismiss();
					myWebView = null;
					nativeWebViewClose();
				}
				break;
				
			case SHOW_TIPS_MSG:
				// msg.obj must be a String; it is shown as a long toast.
				String strTips = (String) msg.obj;				
				Toast.makeText(mainActivity, strTips, Toast.LENGTH_LONG).show();				
				break;

			default:
				break;
			}

		}

	}

	// 初始化显示
	public static void IniAndroidApi(Cocos2dxActivity mainAct) {
		// Must be called once, before any other method and on a thread with a looper, because it
		// sets mainActivity and creates handlerMsg; it also keeps the screen on while this window
		// is visible.
		mainActivity = mainAct;
		handlerMsg = new GCMsgHandler(mainActivity);
		
		//保持屏幕常亮  
        mainAct.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
