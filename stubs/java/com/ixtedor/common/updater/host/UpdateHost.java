package com.ixtedor.common.updater.host;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the update host, which can't be had: a small HTTP server on this machine that serves
 * the files of one folder (the update list and the update zips that the list names), honouring
 * "Range: bytes=N-" requests so that downloads can resume. Point UpdateInfo's default update host
 * at it: http://localhost:PORT
 *
 * Run: java -cp target/classes com.ixtedor.common.updater.host.UpdateHost PORT FOLDER
 */
public class UpdateHost
{
	public static HttpServer start(int port, final File folder) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (!file.isFile())
			{
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			long from = 0;
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range != null && range.matches("bytes=\\d+-"))
				from = Long.parseLong(range.substring(6, range.length() - 1));
			long length = file.length() - from;
			if (from > 0)
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
			exchange.sendResponseHeaders(from > 0 ? 206 : 200, length == 0 ? -1 : length);
			try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody())
			{
				in.seek(from);
				byte[] buffer = new byte[8192];
				for (int read; (read = in.read(buffer)) > 0;)
					out.write(buffer, 0, read);
			}
			catch (IOException e)
			{
				// the client stopped reading (it only wanted the length)
			}
			exchange.close();
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Update host at http://localhost:" + server.getAddress().getPort() + "/ serving " + args[1]);
	}
}
