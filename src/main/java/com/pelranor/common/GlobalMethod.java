/*
 * Shared helpers: a nickname check and a command runner that waits for the process to end.
 */
package com.pelranor.common;

/**
 * 公用方法
 */

class GlobalMethod
{
	// 昵称不能为空, 只能由字母(包括中文)和数字组成
	static boolean CheckNickNameCorrect(String strName)
	{
		if (strName == null || strName.length() == 0)
		{
			return false;
		}

		for (int i = 0; i < strName.length(); i++)
		{
			// Chinese characters count as letters, so "张三" passes, while a space, '^' or '#'
			// fails.
			if (!Character.isLetterOrDigit(strName.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	// 执行命令, 等待其结束
	static void exec(String[] args)
	{
		try
		{
			// Blocks until the process exits; any failure is only printed.
			Runtime.getRuntime().exec(args).waitFor();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
