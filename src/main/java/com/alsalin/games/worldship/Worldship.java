/*
 * Hosts the game's native engine activity and exposes static helpers that work through the shared
 * instance: they size overlay web views from a screen scale, play video in a separate activity,
 * schedule local notifications by alarm, read a device identifier and restart the process.
 * onCreate must run before any helper, since it sets instance, the scale factors, the alarm and
 * notification managers and the app and package names those helpers read. Lifecycle callbacks hold
 * a screen-bright wake lock only while resumed and forward pause, resume and video-finished events
 * to global Lua functions through MIHelper. Web view state lives in static fields shared by
 * openWebview, openHelpView and removeWebView, all of which do their view work on the UI thread.
 */
package com.alsalin.games.worldship;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.sdk.log.R;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Worldship extends Cocos2dxActivity{
	/**
	 * Guards movieCallBack so it fires once per video; playVideo4Android clears it and onResume or
	 * the pre-ICS branch sets it.
	 */
	private Boolean isInit = false;
	/**
	 * Set only through setLuaInit; until then onPause and onResume send no events to Lua.
	 */
	private Boolean luaInit = false;
	public static String app_name;
	private static String package_name;
	private static AlarmManager am;
	private static NotificationManager nm;
	public static Worldship instance = null;
	public static MIHelper miHelper = null;
	public static Boolean isVideoBack = false;
	public static String  m_urlStr;
    public static WebView m_webView = null;
    public static ProgressDialog m_dialog = null;
    public static FrameLayout m_webLayout = null;
    public static LinearLayout m_topLayout = null;
    public static FrameLayout.LayoutParams m_lytp = null;
    
    public static String pushToken ="";
    
    /**
     * Screen size divided by 1136 and 640 respectively, so a 2272-pixel-wide screen gives 2.0; web
     * view geometry is multiplied by these.
     */
    public static  float m_scaleX;
    public static  float m_scaleY;
    
    /**
     * Lua function handle stored by sendToken and passed back to MIHelper along with the token.
     */
    public static int sendTokenCallBack_lua = 0;
    
    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock keeps the screen bright; onPause releases it and onResume creates a new one, so
        // it is held only while the activity is in the foreground.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getCanonicalName());
        mWakeLock.acquire();
        miHelper =new MIHelper(this);
        
        m_webLayout = new FrameLayout (this);//Needed for showing the web view
        // Placeholder 100x100 size; openWebview and openHelpView overwrite these same params
        // before adding content.
        m_lytp      = new FrameLayout.LayoutParams(100, 100);
        m_lytp.gravity = Gravity.CENTER;
        addContentView(m_webLayout,  m_lytp);

        WindowManager windowManager = getWindowManager();  
        Display display = windowManager.getDefaultDisplay();  
        float width = display.getWidth(); 
        float height = display.getHeight(); 
        m_scaleX = (width/1136);
        m_scaleY = (height/640);
        Log.d("Worldship", "width:"+width+", height:"+height+", scaleX:"+m_scaleX);
        
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displaymetrics);
        int widthPixel = displaymetrics.widthPixels;
        int heightPixel = displaymetrics.heightPixels;        
        Log.d("Worldship", "widthPixel = "+widthPixel+",heightPixel = "+heightPixel);       
        // When the real metrics are wider than getWidth, the reported width excludes system bars,
        // so the scale is rebuilt from the real width minus twice the navigation bar and twice the
        // status bar. Example: real 2340, nav bar 126, status bar 84 gives 2340-252-168=1920 and
        // scaleX 1920/1136≈1.69; m_scaleY is not adjusted.
        if(widthPixel > width)
        {
        	Resources resources = getResources();  
            int dimenId = resources.getIdentifier("navigation_bar_height", "dimen", "android");              
            if (dimenId > 0)
            	widthPixel = widthPixel - resources.getDimensionPixelSize(dimenId)*2;
            
            dimenId = resources.getIdentifier("status_bar_height", "dimen", "android");   
            if (dimenId > 0)
            	widthPixel = widthPixel - resources.getDimensionPixelSize(dimenId)*2;
            
            m_scaleX = Float.valueOf(widthPixel)/1136;
        }
        Log.d("Worldship", "widthPixel: "+widthPixel+" ,scaleX: "+m_scaleX);        
        
        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears any notifications still showing from earlier scheduled messages when the game
        // opens.
        nm.cancelAll(); 
        am = (AlarmManager) getSystemService(ALARM_SERVICE);     
        
        app_name = this.getApplicationName();
        package_name = this.getPackageName();
    }

    static {
        // Loads the native engine library when the class is first loaded, before onCreate runs.
        System.loadLibrary("game");
    }
    
    private PowerManager.WakeLock mWakeLock;

    public static String getSDKToken()
    {
    	return pushToken;
    }

    public static void sendToken(int sendTokenFunc)
    {   	
    	sendTokenCallBack_lua = sendTokenFunc;
    	
    	// This is a reference comparison with the empty literal the field starts with; when it
    	// differs the callback runs at once on the GL thread, otherwise only the handle is stored.
    	if(pushToken != "")
    	{
    		MIHelper.callLuaFuncOnGlThread(sendTokenCallBack_lua, pushToken,false);
    	}
    }

    
    public static String isPush()
    {
		return "push";
    }

    
    @Override
    public void onPause() {
    	
    	// The pause event is queued to Lua before super.onPause and before the wake lock is
    	// released.
    	if(luaInit == true){
    		Log.d("onPause", "call lua gameOnPause");
    		MIHelper.callLuaGlobalFuncOnGlThread("gameOnPause", "1"); 		
    	}
        
    	super.onPause();
        if(mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }
  
    @Override
    public void onResume() {
        super.onResume();
        
        // Null only after onPause released the lock; on the first resume after onCreate the lock
        // already exists and is not acquired twice.
        if(mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getCanonicalName());
            mWakeLock.acquire();
        }
        
        // Re-applies the hidden system bars on every resume.
        onWindowFocusChanged(true);
        
        // onActivityResult runs before onResume, so after VideoActivity returns this sees
        // isVideoBack set and tells Lua the movie ended; isInit keeps later resumes from repeating
        // it.
        if(isVideoBack == true && isInit == false)
        {
        	isInit = true;
        	MIHelper.callLuaGlobalFuncOnGlThread("movieCallBack", "1"); 
        }     
        
        if(luaInit == true){
    		MIHelper.callLuaGlobalFuncOnGlThread("gameOnResume", "1"); 		
    	}
    }
  
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	MIHelper.onDestroy();    	
    }
    
    public static String getApplicationName() {  
    	// Reads the label resource id from the manifest, so instance must already be set by
    	// onCreate.
    	int stringId = instance.getApplicationContext().getApplicationInfo().labelRes;    
    	return instance.getApplicationContext().getString(stringId);
    } 
    
    public static String getUUID()
    {
    	return UUID.randomUUID().toString();
    }
    
    public static String getDeviceName()
    {	
		return Build.MODEL;
    }
    
    /**
     * Opens the URL with whatever external app handles ACTION_VIEW; m_urlStr is shared with the
     * web view helpers and is read on the UI thread.
     */
    public static void turnToPage(String url)
    {
    	m_urlStr = url;
    	instance.runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		
        		Uri uri = Uri.parse(m_urlStr);  
        		Intent it = new Intent(Intent.ACTION_VIEW, uri);
        		instance.startActivity(it);
        	} 
    	});
    }
    
    public static void openWebview(String url)
    {
    	m_urlStr = url;
    	instance.runOnUiThread(new Runnable() {
        	@Override

        	public void run() {
        		// A URL carrying the marker "WebViewWhiteBG" gets a white background and has the
        		// marker removed, e.g. "page.htmlWebViewWhiteBG" loads "page.html"; the test is
        		// position > 0, so a marker at index 0 is neither stripped nor turns the
        		// background white.
        		int position = m_urlStr.indexOf("WebViewWhiteBG");
        		if(position > 0)
        			m_urlStr = m_urlStr.replace("WebViewWhiteBG", "");
        		

        		// These params belong to m_webLayout, so changing them resizes the container; with
        		// scaleX 1.5 the width is 930 pixels.
        		m_lytp.leftMargin  = 0;
        		m_lytp.topMargin   = (int) (-5*m_scaleY);
        		m_lytp.width  = (int) (620*m_scaleX);
        		m_lytp.height = (int) (472*m_scaleY);
        		
        		m_webView = new WebView(instance);
        		m_webView.getSettings().setJavaScriptEnabled(true);
        		m_webView.getSettings().setSupportZoom(true);
        		m_webView.getSettings().setBuiltInZoomControls(true);
        		if(position > 0)
        			m_webView.setBackgroundColor(Color.WHITE);
        		else
        			m_webView.setBackgroundColor(Color.TRANSPARENT);

        		m_webView.clearCache(true);
        		
        		m_webView.setInitialScale((int) (100*m_scaleX));
               
            	m_webView.loadUrl(m_urlStr);
            	
            	m_dialog = ProgressDialog.show(instance, null, "页面加载中，请稍后..");      	
            	m_webView.requestFocus();          	
            	// The client is attached after loadUrl; onPageFinished dismisses the dialog shown
            	// just above.
            	m_webView.setWebViewClient(new WebViewClient(){
            		@Override
                	public void onPageFinished(WebView view, String url) {   
                		m_dialog.dismiss();
                	
            		}
            		
          			@Override
        			public boolean shouldOverrideUrlLoading(WebView view, String url) {
        					// Every URL not containing "tel:" is loaded in this same view, and
        					// returning true stops the system from handling any link, so tel:
        					// links do nothing.
        					if(url.indexOf("tel:") < 0)
        					{
        						view.loadUrl(url);
        					}
        					return true;
        			}
            	});            

            	m_topLayout = new LinearLayout(instance);
            	m_topLayout.setOrientation(LinearLayout.VERTICAL);
            	m_topLayout.addView(m_webView);
            	
            	m_webLayout.addView(m_topLayout);
           
        	} 
    	});
    }

    /**
     * Same as openWebview but with a wider 870-unit frame, a small downward offset and always a
     * transparent background.
     */
    public static void openHelpView(String url)
    {
    	m_urlStr = url;
    	instance.runOnUiThread(new Runnable() {
        	@Override

        	public void run() {
        		m_lytp.leftMargin  = 0;
        		m_lytp.topMargin   = (int) ( 2*m_scaleY);
        		m_lytp.width  = (int) (870*m_scaleX);
        		m_lytp.height = (int) (472*m_scaleY);
        		
        		m_webView = new WebView(instance);
        		m_webView.getSettings().setJavaScriptEnabled(true);
        		m_webView.getSettings().setSupportZoom(true);
        		m_webView.getSettings().setBuiltInZoomControls(true);
        		m_webView.setBackgroundColor(Color.TRANSPARENT);
        		m_webView.clearCache(true);
            	m_webView.loadUrl(m_urlStr);
            	
            	m_dialog = ProgressDialog.show(instance, null, "页面加载中，请稍后..");      	
            	m_webView.requestFocus();          	
            	m_webView.setWebViewClient(new WebViewClient(){
            		@Override
                	public void onPageFinished(WebView view, String url) {   
                		m_dialog.dismiss();
                	
            		}
            		
          			@Override
        			public boolean shouldOverrideUrlLoading(WebView view, String url) {
        					if(url.indexOf("tel:") < 0)
        					{
        						view.loadUrl(url);
        					}
        					return true;
        			}
            	});
            	

            	m_topLayout = new LinearLayout(instance);
            	m_topLayout.setOrientation(LinearLayout.VERTICAL);
            	m_topLayout.addView(m_webView);
            	
            	m_webLayout.addView(m_topLayout);
           
        	} 
    	});
    }
    

    /**
     * Undoes what openWebview or openHelpView built and hands focus back to the GL surface so
     * input goes to the game again.
     */
    public static void removeWebView() {
    	instance.runOnUiThread(new Runnable() {
        	@Override
        	public void run() {
        		Worldship.getGLSurfaceView().requestFocus();
        		if (m_dialog != null){
        			m_dialog.dismiss();
        			m_dialog = null;
        		}
        		
        		if (m_topLayout != null){
        			m_webLayout.removeView(m_topLayout);
        			m_topLayout.destroyDrawingCache();
        		}
        
        		if (m_webView != null){
        			m_topLayout.removeView(m_webView);
        			m_webView.destroy();
            	}
        	} 
    	});
    }
    
    
    /**
     * Request code 1 must match the case in onActivityResult. Below ICE_CREAM_SANDWICH no video is
     * played: the flags are set directly and Lua is told the movie finished.
     */
    public static void  playVideo4Android(final String url,String skipName)
    {  	   	
    	instance.isInit = false;
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    	{
    		Intent intent = new Intent(instance, VideoActivity.class);
    		intent.putExtra("url", url);
    		intent.putExtra("skip", skipName);		
    		instance.startActivityForResult(intent,1);
    	}
    	else
    	{
    		isVideoBack =true;
    		instance.isInit =true;
    		MIHelper.callLuaGlobalFuncOnGlThread("movieCallBack", "1");
    	}
    }
    
    /**
     * Schedules a broadcast to RestartReceiver 100 ms ahead with an RTC alarm, then ends the
     * process; the alarm outlives the exit.
     */
    public static void  restart()
    {   	
    	Intent in = new Intent(instance,RestartReceiver.class);
    	PendingIntent pi = PendingIntent.getBroadcast(instance, 0, in, 0);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		c.add(Calendar.MILLISECOND, 100);
	    AlarmManager am = (AlarmManager) instance.getSystemService(ALARM_SERVICE);
		am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
		instance = null;
		System.exit(0);
    }   
    
    public static void  setLuaInit()
    {
    	if(instance != null)
    		instance.luaInit = true;
       	
    }

    @SuppressWarnings("unused")
	private static boolean detectOpenGLES20() {
    	ActivityManager am = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
    	ConfigurationInfo info = am.getDeviceConfigurationInfo();
    	// reqGlEsVersion keeps the major version in the upper 16 bits, so this asks for OpenGL ES
    	// 2.0 or newer.
    	return (info.reqGlEsVersion >= 0x20000);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
    	  // Only request code 1, from playVideo4Android, is handled; the result code and data are
    	  // ignored.
    	  switch (requestCode){
    	  	case 1:
    	  		isVideoBack = true;
    	  	break;
    	  }
    }
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning before super.onKeyDown means the activity's default back-key handling is not
		// started here.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 		
			return false;// 拦截返回键
		}    
		return super.onKeyDown(keyCode, event);
    }
	
    /**
     * The id picks the schedule by its thousands digit. 1xxx fires today at hour:00, ignoring min;
     * 2xxx fires today at hour:min; any other id, such as 42 or 3005, fires delay seconds from
     * now. For the first two, a time already past schedules nothing. The id is also the
     * PendingIntent request code, so sending the same id again replaces the earlier alarm and its
     * extras.
     */
    public static void send(final String message,final int id,final int delay,int hour,int min) {
    	
    	Intent in = new Intent("TUISONG_MI");
		in.putExtra("msg", message);
		in.putExtra("id", String.valueOf(id));
		in.putExtra("app_name", app_name);
		in.putExtra("package_name", package_name);
		// The extra is the resource id as a string, not a colour value.
		in.putExtra("icon", String.valueOf(R.color.color_white));

		if (id/1000 == 1) {
			PendingIntent pi = PendingIntent.getBroadcast(instance, id, in,PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, 0);			
			c.set(Calendar.SECOND, 0);
		    c.set(Calendar.MILLISECOND, 0);
		    if(System.currentTimeMillis() <= c.getTimeInMillis())
				am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);	   
		    }
		else if (id/1000 == 2) {
			PendingIntent pi = PendingIntent.getBroadcast(instance, id, in,PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, 0);			
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);

			c.set(Calendar.MINUTE, min);

			if (System.currentTimeMillis() <= c.getTimeInMillis())
				am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
		} else {
			PendingIntent pi = PendingIntent.getBroadcast(instance, id, in,PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.SECOND, delay);
			am.set(AlarmManager.RTC, c.getTimeInMillis(), pi);
		}

	}
    	
    /**
     * Removes a posted notification with this id; any alarm still pending for the id is left in
     * place.
     */
    public static  void cancel(final int id) {  	
    	nm.cancel(id); 
    } 
    
    public Cocos2dxGLSurfaceView mGLSurfaceView;
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        mGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return mGLSurfaceView;
    }
    
    public static Cocos2dxGLSurfaceView getGLSurfaceView() {
        return instance.mGLSurfaceView;
        
    }
    public static Boolean isNeedPermission(){
    	// True from API 23, where dangerous permissions such as READ_PHONE_STATE must be granted
    	// at run time.
    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
		{
			return true;
		}
    	else
    	{
    		return false;
    	}    	
    }
    @TargetApi(Build.VERSION_CODES.O)
    public static String  getUserDeviceId()
    {
    	String result = "";
    	
    	try {
    		// Uses IMEI or device id when READ_PHONE_STATE is granted, otherwise or on a null or
    		// empty result the Wi-Fi MAC; any other exception is logged and leaves result as it
    		// was.
    		int access_phone_state = ContextCompat.checkSelfPermission(Cocos2dxActivity.getContext(),
                    Manifest.permission.READ_PHONE_STATE);
    		if(access_phone_state == PackageManager.PERMISSION_GRANTED){
    			TelephonyManager tm = (TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE);                 
    	        try {
    	        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
    	        {
    	        	result = tm.getImei();
    	        }
    	        else
    	        {
    	        	result = tm.getDeviceId();
    	        }
    	        } catch (SecurityException e) {
    	        	// Android 10 and later refuse the IMEI to apps: fall back to the MAC below.
    	        	e.printStackTrace();
    	        }
    			
    			Log.d("Worldship", "getUserDeviceId deviceId "+result);
    		}
    		if((access_phone_state != PackageManager.PERMISSION_GRANTED)||(result == null)||("".equals(result)))
    		{
    			WifiManager wm = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);    			
    			result = (wm.getConnectionInfo().getMacAddress());
    			Log.d("Worldship", "getUserDeviceId mac "+result);
    		}	
		} catch (Exception e) {
			Log.d("Worldship", "getUserDeviceId error");
			e.printStackTrace();
		}
    	
    	
    	Log.d("Worldship", "result "+result);
		// String.valueOf turns a null result into "null"; encoding turns MAC colons into "%3A".
		return URLEncoder.encode(String.valueOf(result));
    }
 

    
    public  static int  getVersionCodeNum() {
    	int verNum = 0;
    	try {
				// Falls back to 0 when the package info cannot be read.
				verNum = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionCode;
			} catch (Exception e) {
			}
		return verNum;
    }
    
	@Override    
    public void onWindowFocusChanged(boolean hasFocus) {    	
    	
        super.onWindowFocusChanged(hasFocus);    
        // Focus returns after dialogs and other windows, so the bars are hidden again each time.
        if (hasFocus) {   
            hideBottomUIMenu();    
            
        }    
    }  
    /**  
     * 隐藏底部虚拟按键  
     */  
    @SuppressLint("InlinedApi")
	protected void hideBottomUIMenu() {  
        //隐藏虚拟按键，并且全屏  
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api 
        	Log.d("hideBottomUIMenu", "11 - 19");
            View v = this.getWindow().getDecorView();  
            v.setSystemUiVisibility(View.GONE);  
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
            //for new api versions.  
        	Log.d("hideBottomUIMenu", ">= 19");
            View decorView = getWindow().getDecorView();  
            // Sticky immersive mode lets a swipe show the bars briefly before they hide again; the
            // LAYOUT flags keep content laid out as if the bars were absent.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; 
            		               
            decorView.setSystemUiVisibility(uiOptions);
        }   
        else
        {
        	Log.d("hideBottomUIMenu", "<= 11");
        }
            
    }  
}
