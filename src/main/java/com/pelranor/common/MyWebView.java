/*
 * Shows a full-screen dialog that hosts a WebView over a Cocos2d-x activity, with a title bar and
 * a button scaled from 640-wide artwork. Page-load callbacks and JavaScript alerts post messages
 * to handlerMsg, which shows or hides the progress bar and opens message boxes on the main thread.
 * Quitting by the button, the back key or page script posts WEB_VIEW_QUIT_MSG to
 * AndroidApi.handlerMsg at most once, guarded by the shared bQuitReqIsSend flag. LoadURL relies on
 * onCreate having run first, because it uses the views that onCreate looks up.
 */
package com.pelranor.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.market.ddzls.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MyWebView extends Dialog
{
	public ProgressBar			proBar 	= null;
	
	/**
	 * In the shown code, LoadURL only stores this value and nothing reads it.
	 */
	public String				strNeedRotate = "";
	/**
	 * Besides the title text, this value decides whether a button release reloads a fixed page or
	 * quits.
	 */
	public String				strTitle = "";
	/**
	 * Set when a quit message is posted, so the button, the back key and startFunction never send
	 * it twice. Nothing shown here clears it.
	 */
	public boolean				bQuitReqIsSend = false;
	/**
	 * False from onPageStarted until onPageFinished. A button release stops a load that is still
	 * in progress.
	 */
	public boolean				bPageIsLoaded = false;
	
	private Button							btnForward;
	private WebView							webView;
	private Cocos2dxActivity				mainActivity = null;
	RelativeLayout							layout_parent;
	FrameLayout								layout_webview;
	public Handler 							handlerMsg = null;
	
	/**
	 * Call this only after onCreate, since the title view and webView are looked up there and
	 * would otherwise be missing.
	 */
	public	void LoadURL(String strURL, String strTitle, String strNeedRotate)
	{
		this.strNeedRotate	= strNeedRotate;
		this.strTitle		= strTitle;
		TextView textView = (TextView)findViewById(R.id.title);
		textView.setText(strTitle);
		
		webView.clearHistory();
		
		webView.loadUrl(strURL);
		System.out.println("MyWebView  "+strURL);
	}
	
	public MyWebView(Context context)
	{
		super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		// The context must be a Cocos2dxActivity or this cast throws. Its window manager and
		// startActivity are used later.
		mainActivity = (Cocos2dxActivity)context;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.webview);
        proBar = (ProgressBar)findViewById(R.id.loadingbar);
        // The bar stays hidden until onPageStarted posts message 1.
        proBar.setVisibility(View.GONE);
        
        TextView textView = (TextView)findViewById(R.id.title);
        textView.setText("");
                
        btnForward 			= (Button) findViewById(R.id.btnForward);
        layout_parent 		= (RelativeLayout)findViewById(R.id.webViewRelativeLayout);
        ViewTreeObserver vto = layout_parent.getViewTreeObserver();  
        
        //首先根据iTopHeight，和屏幕高度计算出WebView的顶部的title条的大小
        DisplayMetrics dm = new DisplayMetrics();  
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
        // The bar height scales a reference height to the screen: 82 of 960, or 97 of 1136 once
        // the screen is at least 1136 pixels tall. Integer division truncates, so a 1280-pixel
        // screen gives 1280*97/1136 = 109. The web area then gets 1280-109-1 = 1170.
        int iFrameHeigth	= 960;
        int iIniTop			= 82;
        if( dm.heightPixels >=1136 )
        {
        	iFrameHeigth	= 1136;
            iIniTop			= 97;
        }
        int iTopHeight		= dm.heightPixels*iIniTop/iFrameHeigth;
        layout_parent.getLayoutParams().height	= iTopHeight;
        
        layout_webview = (FrameLayout) findViewById(R.id.webViewFrameLayout);
        layout_webview.getLayoutParams().height	= dm.heightPixels - iTopHeight-1;
        
        System.out.println("LoadURL:iTopHeight  "+iTopHeight+",screenH="+dm.heightPixels+",screenW="+dm.widthPixels);
        
        vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout()
			{
				// The listener removes itself, so the sizing runs once, after the first layout
				// pass.
				layout_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);				
				 
		        //iBtnX、iBtnY、iBtnWidth、iBtnHeight为切图的分辨率=640*960后的数据
		        DisplayMetrics dm = new DisplayMetrics();  
		        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		        int iFrameHeigth	= 960;
		        if( dm.heightPixels >=1136 )
		        {
		        	iFrameHeigth	= 1136;
		        }
		        
		        int iBtnIniWidth	= 97;
		        int iBtnIniHeight	= 59;
		        int iBtnIniGapX		= 12;
		        int iBtnIniGapY		= 10;
		        // Widths scale from 640 and heights from the same 960 or 1136 frame. On a 720x1280
		        // screen the button is 109x66 pixels at margins 13,11, and the title text below is
		        // 1280*40/1136 = 45.07 pixels.
		        int iBtnWidth		= dm.widthPixels*iBtnIniWidth/640;
				int iBtnHeight		= dm.heightPixels*iBtnIniHeight/iFrameHeigth;
				int iBtnX			= dm.widthPixels*iBtnIniGapX/640;
				int iBtnY			= dm.heightPixels*iBtnIniGapY/iFrameHeigth;

				System.out.println("iBtnWith="+iBtnWidth+",iBtnHeight="+iBtnHeight+",iBtnX="+iBtnX+",iBtnY="+iBtnY+",top="+layout_parent.getLayoutParams().height );
		        
		        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnForward.getLayoutParams();
		        params.setMargins(iBtnX, iBtnY, 0, 0);
		        params.width	= iBtnWidth;
		        params.height	= iBtnHeight;
		        btnForward.setLayoutParams(params);	        
		        
		        TextView textView = (TextView)findViewById(R.id.title);
		        float fTextSize			= (float)dm.heightPixels*40/iFrameHeigth;
		        textView.setTextSize( TypedValue.COMPLEX_UNIT_PX, fTextSize );
		        
			}
        });  
        
		// Bound to the main looper so that WebView callbacks can change views through it. Message
		// 1 shows the progress bar, message 2 hides it, and message 3 shows msg.obj as a message
		// box. It is created before the clients that use it are attached.
		handlerMsg = new Handler(getContext().getMainLooper())
 		{
		    public void handleMessage(Message msg)
		    {
		    	if (msg.what==1) //显示进度条
		    	{
		    		proBar.setVisibility(View.VISIBLE);
		    	}
		    	else if (msg.what==2)//隐藏进度条
		    	{
		    		proBar.setVisibility(View.GONE);
		    	}
		    	else if( msg.what==3 )//显示信息框
		    	{
		    		AlertDialog myDialog = new AlertDialog.Builder(mainActivity).setTitle("提示").setMessage( (String)msg.obj ).setPositiveButton("确定",null).create();
		    		myDialog.show();
		    	}
		    }
 		};
		
        webView = (WebView)findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true); //启用js
        webView.requestFocus();
        webView.clearHistory();
        
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        
        webView.getSettings().setSupportZoom(true);//可以缩放
        webView.getSettings().setBuiltInZoomControls(true);//显示缩放按钮
        
        webView.addJavascriptInterface(this, "wst"); //把本类的方法开放给了网页，usage:<script language="javascript"> window.wst.startFunction();</script>
        webView.setWebViewClient( new WebViewClient(){
        	//本站的链接交给webView自己加载,其他网站的交给系统
        	@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Links on the current page's host load in this WebView. Any other host, or a URL
				// with no host, opens through an ACTION_VIEW intent. Returning true keeps the
				// WebView from loading the URL itself as well.
				String strHost = Uri.parse(url).getHost();
				if( strHost!=null && strHost.equalsIgnoreCase(Uri.parse(view.getUrl()).getHost()) )
					view.loadUrl(url);
				else
					mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				return true;
			}
		
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				bPageIsLoaded	= false;
				handlerMsg.sendEmptyMessage(1);//开始加载,显示进度条
				super.onPageStarted(view, url, favicon); 
			}

			//页面加载完毕,隐藏进度条
			@Override
			public void onPageFinished(WebView view, String url)
			{
				bPageIsLoaded	= true;
				handlerMsg.sendEmptyMessage(2);
				// Any real page makes the WebView visible, while a blank page leaves its
				// visibility unchanged.
				if( !url.equalsIgnoreCase("about:blank") )
					webView.setVisibility(View.VISIBLE);

				super.onPageFinished(view, url);
				System.out.println("MyWebView:height="+webView.getHeight()+",con="+webView.getContentHeight()+",sclae="+webView.getScale());
			}
        });
        
        //处理alert弹出框
        webView.setWebChromeClient(new WebChromeClient() {
        	@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
        	{
        		Message msg=new Message();
				msg.what=3;
				msg.obj=message;
				handlerMsg.sendMessage(msg);
				// The alert is confirmed at once, so the script carries on without waiting while
				// the box is shown through message 3.
				result.confirm();
        		return true;
			}
        	});
        
        //下载交给系统处理
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        
		btnForward.setBackgroundResource(R.drawable.ad_btn_other_0);
		btnForward.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// The background swaps on press and on release, but only ACTION_UP acts.
				if( event.getAction()==MotionEvent.ACTION_DOWN )
					btnForward.setBackgroundResource(R.drawable.ad_btn_other_1);
				else if( event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL || event.getAction()==MotionEvent.ACTION_OUTSIDE )
				{        
					btnForward.setBackgroundResource(R.drawable.ad_btn_other_0);
					if( event.getAction()==MotionEvent.ACTION_UP )
					{
						if( bQuitReqIsSend==false )
						{
							if( bPageIsLoaded==false )
								webView.stopLoading();
							
							if( strTitle.equals("在线提问")==true )//特定处理"在线提问的返回键"
							{
								System.out.println("在线提问");
								
							      // For the title compared above, a release reloads a fixed page
							      // with the current time as a parameter, so each request URL
							      // differs.
							      long currentTimestamp = System.currentTimeMillis();
							      String strCurrentTimestamp = String.valueOf(currentTimestamp);
							
								webView.loadUrl("http://chat56.live800.com/live800/ChaterServer?cmd=202&companyID=COMPANY_ID&visitorIDInSession=COMPANY_IDchater&rpcImageId="+strCurrentTimestamp);
							}
							else
							{
								//退出webview,跳转到大厅界面
								bQuitReqIsSend	= true;
						        Message msg = new Message();
						        // bQuitReqIsSend is set before posting, so repeated taps send
						        // nothing more.
						        msg.what = AndroidApi.WEB_VIEW_QUIT_MSG;
						        AndroidApi.handlerMsg.sendMessage(msg);
							}
						}
					}
				}
				// Returning false leaves the event to the button's own handling.
				return false;
			}
		});

    }
    
	protected void onStop()
	{
		System.out.println("mywebview onStop");
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
		boolean	bHandled = false;
    	// Back steps through WebView history first. With no history left, it posts the quit
    	// message once. For the back key, bHandled stays false either way.
    	if (keyCode == KeyEvent.KEYCODE_BACK) 
    	{
    		if(webView.canGoBack()) 
			{
				webView.goBack();
			}
			else
			{
				if( bQuitReqIsSend==false )
				{
					bQuitReqIsSend 	= true;
			        Message msg 	= new Message();
			        msg.what 		= AndroidApi.WEB_VIEW_QUIT_MSG;
			        AndroidApi.handlerMsg.sendMessage(msg);
				}				
			}
    	} 
    	else
    	{
    		bHandled = super.onKeyDown(keyCode, event);
    	}
    	
    	return bHandled;
    }
    
    /**
     * Page script calls this as window.wst.startFunction(). It quits only when the WebView has no
     * history to go back to, and otherwise does nothing.
     */
    public void startFunction(){

    	System.out.println("js调用了java函数startFunction");
    	//退出webview,跳转到大厅界面
		if( bQuitReqIsSend==false )
		{
			if(!webView.canGoBack()) 
			{
				bQuitReqIsSend 	= true;
		        Message msg 	= new Message();
		        msg.what 		= AndroidApi.WEB_VIEW_QUIT_MSG;
		        AndroidApi.handlerMsg.sendMessage(msg);		
			}
		}
    }
    
    
	private class MyWebViewDownLoadListener implements DownloadListener
	{
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) 
		{
			// Downloads go to the system as an ACTION_VIEW intent for the URL. The user agent,
			// disposition, type and length are ignored.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			mainActivity.startActivity(intent);
		}
	} 
}
