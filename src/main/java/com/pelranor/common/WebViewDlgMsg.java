/*
 * Packs a title, URL and rotation value into a SHOW_WEB_VIEW_MSG message posted to
 * AndroidApi.handlerMsg. ShowWebViewDlg only builds and sends it, leaving the rest to that
 * handler.
 */
package com.pelranor.common;

import android.os.Message;

/**
 * 用来出现网页的提示框,供其它类调用的问题
 */

class WebViewDlgMsg
{
	public 	String		strTitle;
	public 	String		strUrl;
	public	String		strNeedRotate;

	public WebViewDlgMsg(String strTitle, String strUrl, String strNeedRotate)
	{
		this.strTitle		= strTitle;
		this.strUrl			= strUrl;
		this.strNeedRotate	= strNeedRotate;
	}

	static void ShowWebViewDlg(String strTitle, String strUrl, String strNeedRotate)
	{
        Message msg 	= new Message();
        msg.what 		= AndroidApi.SHOW_WEB_VIEW_MSG;
        msg.obj			= new WebViewDlgMsg(strTitle, strUrl, strNeedRotate);
        AndroidApi.handlerMsg.sendMessage(msg);
	}
}
