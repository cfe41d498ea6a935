package com.ixtedor.common.security.licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the licence server, which can't be had: a small HTTP server on this machine that
 * takes RemoteSerialValidator's form (sn, username, company, email, version, languageid) and
 * always refuses the serial (HTTP 403); a request without a serial gets HTTP 400. Point the
 * setting licence.validator.url at it: -Dlicence.validator.url=http://localhost:PORT/validate
 *
 * Run: java -cp target/classes com.ixtedor.common.security.licence.LicenceServer PORT
 */
public class LicenceServer
{
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String form;
			try (InputStream in = exchange.getRequestBody())
			{
				form = "&" + URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), StandardCharsets.UTF_8);
			}
			boolean hasSerial = "POST".equals(exchange.getRequestMethod()) && form.matches("(?s).*&sn=[^&]+.*");
			byte[] answer = (hasSerial ? "serial refused" : "no serial").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(hasSerial ? 403 : 400, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		start(Integer.parseInt(args[0]));
	}
}
