package com.ixtedor.common.security.licence;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * STAND-IN for the licence server, which can't be had: a small HTTP server on this machine that
 * takes RemoteSerialValidator's form (sn, username, company, email, version, languageid) and
 * always refuses the serial (HTTP 403). Point the setting licence.validator.url at it:
 * -Dlicence.validator.url=http://localhost:PORT/validate
 *
 * Run: java -cp target/classes com.ixtedor.common.security.licence.LicenceServer PORT
 */
public class LicenceServer
{
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody())
			{
				in.readAllBytes();
			}
			byte[] answer = "serial refused".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(403, answer.length);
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
