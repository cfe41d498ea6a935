package com.ixtedor.strataledge.gui.crashreport.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * STAND-IN for the crash-report receiving service (it can't be had here; see README). It takes
 * the reports that the app posts (PostCrashReportSender) and stores each one as a text file,
 * report-N.txt, in its folder.
 *
 * Start: java -cp target/classes com.ixtedor.strataledge.gui.crashreport.server.CrashReportServer [port] [folder]
 * (defaults 8787 and crash-reports; the app's address for it is the manifest's meta-data
 * com.ixtedor.strataledge.CRASH_REPORT_URL).
 */
public class CrashReportServer {

	private final HttpServer server;
	private final File folder;
	private int count;

	public CrashReportServer(final int port, final File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(final HttpExchange exchange) throws IOException {
				receive(exchange);
			}
		});
	}

	private synchronized void receive(final HttpExchange exchange) throws IOException {
		int status = 405;
		if ("POST".equals(exchange.getRequestMethod())) {
			final ByteArrayOutputStream content = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				final byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					content.write(buffer, 0, n);
				}
			}
			final File report = new File(folder, "report-" + (++count) + ".txt");
			Files.write(report.toPath(), content.toByteArray());
			System.out.println("crash report stored: " + report);
			status = 200;
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(final String[] args) throws IOException {
		final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
		final File folder = new File(args.length > 1 ? args[1] : "crash-reports");
		new CrashReportServer(port, folder).start();
		System.out.println("crash-report server on port " + port + ", storing in " + folder.getAbsolutePath());
	}
}
