// Stands in for the HTTPS hosts that the code fixes (hereapi.com, instagram.com, dropboxapi.com, facebook.com): an HTTPS proxy that answers CONNECT for them with the stand-in's own certificate (data/tls) and hands the decrypted requests to the backend stand-in.
package backend;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

/**
 * Listens on loopback for HTTP CONNECT requests and answers 502 unless the target host ends in one
 * of the listed domains. For those hosts it does a server-side TLS handshake on the same socket,
 * using the key from the PKCS12 store, and relays the decrypted bytes both ways to a loopback
 * backend port. Each connection runs on its own daemon thread, and close stops new connections
 * from being accepted.
 */
final class Tunnel {
    private static final String[] HOSTS = {".hereapi.com", ".instagram.com", ".dropboxapi.com", ".facebook.com"};
    private final ServerSocket server;
    private final SSLContext tls;
    private final int backendPort;

    Tunnel(int port, int backendPort, File keyStore) throws Exception {
        this.backendPort = backendPort;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, "backend".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "backend".toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept);
    }

    int port() {
        return server.getLocalPort();
    }

    void close() throws IOException {
        server.close();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-tunnel");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                daemon(() -> connect(client));
            } catch (IOException ignored) {
            }
        }
    }

    private void connect(Socket client) {
        try (client) {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
            String host = line.length > 1 ? line[1].replaceFirst(":\\d+$", "").toLowerCase() : "";
            boolean known = false;
            for (String h : HOSTS) known |= host.endsWith(h);
            OutputStream out = client.getOutputStream();
            if (!line[0].equals("CONNECT") || !known) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
                 Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
                secure.setUseClientMode(false);
                secure.startHandshake();
                daemon(() -> pump(backend, secure));
                pump(secure, backend);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException e) {
            try {
                to.close();
            } catch (IOException ignored) {
            }
        }
    }
}
