/*
 * Pairs a message with an optional line-feed string and returns the message formatted by
 * StringHelper.insertLF with that line feed; the one-argument constructor leaves the line feed
 * null.
 */
package com.ixtedor.common.ontology.model.queryimpl;

import com.ixtedor.common.string.StringHelper;

public class ObjectMsg {

	private String p_strMsg = null;
	private String p_strLF = null;

	public ObjectMsg(
	        String strMsg
	) {
		this.p_strMsg = strMsg;
	}

	public ObjectMsg(
	        String strMsg, String strLinefeed
	) {
		this.p_strMsg = strMsg;
		this.p_strLF = strLinefeed;
	}

	public String getFormatted(
	)
	{
		return StringHelper.insertLF(
				this.p_strLF, this.p_strMsg
				);
	}

	public String getLF(
	)
	{
		return this.p_strLF;
	}

	public String getMsg(
	)
	{
		return this.p_strMsg;
	}
}
