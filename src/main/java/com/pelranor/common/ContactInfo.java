/*
 * Plain holder for one contact's name, phone number and iFromType value.
 */
package com.pelranor.common;

/**
 * 通讯录里的一个号码
 */

class ContactInfo
{
	public	String		strName;
	public	String		strPhone;
	public	int			iFromType;
}
