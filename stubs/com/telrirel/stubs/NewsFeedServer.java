// Stands in for the game's news feed on the web (and the Play Games player's picture): a small
// HTTP server on 127.0.0.1 serving an RSS 2.0 feed at /rss.xml and a PNG at /avatar.png.
// NewsLoadTask reads the feed URL from the system property crate.news.url, the Player stand-in
// the picture URL from crate.avatar.url.
package com.telrirel.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class NewsFeedServer {
    static final String FEED = """
            <?xml version="1.0" encoding="UTF-8"?>
            <rss version="2.0">
              <channel>
                <title>Crate news</title>
                <link>http://news.example/</link>
                <description>News about the game</description>
                <item>
                  <title>Overtime mode is here</title>
                  <description>Beat the clock in the new Overtime mode.</description>
                  <pubDate>Mon, 02 Jun 2025 09:00:00 +0000</pubDate>
                </item>
                <item>
                  <title>New themes &amp; colours</title>
                  <description>Pick a new look for your crates in the settings.</description>
                  <pubDate>Fri, 16 May 2025 12:30:00 +0000</pubDate>
                </item>
                <item>
                  <title>Welcome</title>
                  <description>Thanks for playing!</description>
                  <pubDate>Tue, 01 Apr 2025 08:00:00 +0000</pubDate>
                </item>
              </channel>
            </rss>
            """;

    private final HttpServer server;

    private NewsFeedServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free port. */
    public static NewsFeedServer start() throws IOException {
        return start(0);
    }

    public static NewsFeedServer start(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        HttpServer server = HttpServer.create(address, 0);
        byte[] feed = FEED.getBytes(StandardCharsets.UTF_8);
        byte[] avatar = avatar();
        server.createContext("/rss.xml", exchange -> send(exchange, "application/rss+xml", feed));
        server.createContext("/avatar.png", exchange -> send(exchange, "image/png", avatar));
        server.start();
        return new NewsFeedServer(server);
    }

    /** The feed's URL, for crate.news.url. */
    public String url() {
        return base() + "/rss.xml";
    }

    /** The player picture's URL, for crate.avatar.url. */
    public String avatarUrl() {
        return base() + "/avatar.png";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** A 64x64 PNG: a plain orange square with a darker frame. */
    private static byte[] avatar() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x8a4b12));
        g.fillRect(0, 0, 64, 64);
        g.setColor(new Color(0xe8912d));
        g.fillRect(6, 6, 52, 52);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on the port given (default: a free one) until stopped; prints the URLs. */
    public static void main(String[] args) throws IOException {
        NewsFeedServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("crate.news.url=" + server.url());
        System.out.println("crate.avatar.url=" + server.avatarUrl());
    }
}
