/*
 * Carries a confirm dialog's title, message and button text. ShowCoutionDlg wraps them in a
 * Message with SHOW_COUTION_DLG_MSG and sends it to AndroidApi.handlerMsg, which does the showing.
 */
package com.pelranor.common;

import android.os.Message;

/**
 * 用来出现确定消息框,供其它类调用
 */

class CoutionDlgMsg
{
	public 	String		strTitle;
	public 	String		strMsg;
	public	String		strBtnConfirm;

	public CoutionDlgMsg(String strTitle, String strMsg, String strBtnConfirm)
	{
		this.strTitle		= strTitle;
		this.strMsg			= strMsg;
		this.strBtnConfirm	= strBtnConfirm;
	}

	static void ShowCoutionDlg(String strTitle, String strMsg, String strBtnConfirm)
	{
        Message msg 	= new Message();
        msg.what 		= AndroidApi.SHOW_COUTION_DLG_MSG;
        msg.obj			= new CoutionDlgMsg(strTitle, strMsg, strBtnConfirm);
        AndroidApi.handlerMsg.sendMessage(msg);
	}
}
