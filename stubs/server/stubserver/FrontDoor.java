/*
 * Part of the stand-in for the licence authority's API and the Facebook Graph calls (stubs/server,
 * see StubServer). The app's Graph URLs carry a raw '|' (access_token=APP_ID|APP_SECRET) that
 * java.net.HttpURLConnection sends unencoded and that the JDK's HTTP server refuses before any
 * handler runs (400 "URISyntaxException thrown"). This front door listens on the public port,
 * percent-encodes in each request line the characters java.net.URI does not accept, and passes the
 * connection on to the JDK server unchanged otherwise. The server answers with "Connection: close",
 * so every connection carries one request.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class FrontDoor implements Closeable {

    private interface Io {
        void run() throws IOException;
    }

    private final ServerSocket socket = new ServerSocket();
    private final InetSocketAddress backend;

    FrontDoor(int port, InetSocketAddress backend) throws IOException {
        this.backend = backend;
        socket.bind(new InetSocketAddress("127.0.0.1", port));
        daemon(() -> {
            while (!socket.isClosed()) {
                Socket client = socket.accept();
                daemon(() -> serve(client));
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void serve(Socket client) throws IOException {
        try (Socket c = client; Socket b = new Socket(backend.getAddress(), backend.getPort())) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int ch; (ch = in.read()) != -1 && ch != '\n'; ) {
                line.write(ch);
            }
            OutputStream up = b.getOutputStream();
            up.write(fixRequestLine(line.toByteArray()));
            daemon(() -> {
                copy(in, up);
                b.shutdownOutput();
            });
            copy(b.getInputStream(), c.getOutputStream());
        }
    }

    /** "GET /a?x=1|2 HTTP/1.1" → "GET /a?x=1%7C2 HTTP/1.1\r\n"; other lines unchanged. */
    static byte[] fixRequestLine(byte[] raw) {
        String line = new String(raw, StandardCharsets.ISO_8859_1);
        if (line.endsWith("\r")) {
            line = line.substring(0, line.length() - 1);
        }
        int first = line.indexOf(' '), last = line.lastIndexOf(' ');
        if (first > 0 && last > first) {
            StringBuilder target = new StringBuilder();
            for (char ch : line.substring(first + 1, last).toCharArray()) {
                if (ch <= 0x20 || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0) {
                    target.append(String.format("%%%02X", (int) ch));
                } else {
                    target.append(ch);
                }
            }
            line = line.substring(0, first + 1) + target + line.substring(last);
        }
        return (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            out.flush();
        }
    }

    private static void daemon(Io work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (IOException ignored) {
                // the peer closed the connection, or the server stopped
            }
        }, "stubserver-frontdoor");
        t.setDaemon(true);
        t.start();
    }
}
