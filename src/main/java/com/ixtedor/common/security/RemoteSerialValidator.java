/*
 * Checks a serial number with a remote validation service by posting the serial and user details
 * over HTTP, optionally through an authenticated proxy. It returns true only when the service
 * replies with HTTP 200 and a body that is exactly 601 after trimming. Network and I/O failures
 * propagate as exceptions.
 */
package com.ixtedor.common.security;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;

public class RemoteSerialValidator {
	public static boolean isSerialValid(String strSerialNumber, String strProxyAddress, Integer intProxyPort, String strProxyUsername, String strProxyPassword, String strUserName, String strCompanyName, String strUserEmail, String version) throws Exception {
		PostMethod poster = null;
		
		try {
			HttpClient client = new HttpClient();
			
			// A proxy is set only when both address and port are given; credentials are added only
			// when both username and password are also non-null.
			if ((strProxyAddress != null) && (intProxyPort != null))  {
				client.getHostConfiguration().setProxy(strProxyAddress, intProxyPort);
				if ((strProxyUsername != null) && (strProxyPassword != null))  {
					HttpState state = new HttpState();
					state.setProxyCredentials(
							new AuthScope(strProxyAddress, intProxyPort),
							new UsernamePasswordCredentials(strProxyUsername, strProxyPassword));
					client.setState(state);
				}
			}
			
			// The setting licence.validator.url replaces the licence server's address.
			poster = new PostMethod(System.getProperty("licence.validator.url", "http://licenses.example/licvalidator/validate_petroledge.php"));
			poster.setRequestBody(new NameValuePair[] {
					new NameValuePair("sn", strSerialNumber),
					new NameValuePair("username", strUserName),
					new NameValuePair("company",strCompanyName),
					new NameValuePair("email", strUserEmail),
					new NameValuePair("version",version),
					new NameValuePair("languageid", "1046") });
			
			// Any status other than 200 counts as invalid, without reading the body.
			if (client.executeMethod(poster) != HttpStatus.SC_OK) {
				poster.releaseConnection();
				return false;
			}
			
			// The validation service answers "601" for a valid serial.
			if (!(new String(poster.getResponseBody())).trim().equals("601")) {
				poster.releaseConnection();
				return false;
			}
			poster.releaseConnection();
			
		} finally {
			if (poster != null) {
				poster.releaseConnection();
			}
		}
    
		return true;
    }
}
