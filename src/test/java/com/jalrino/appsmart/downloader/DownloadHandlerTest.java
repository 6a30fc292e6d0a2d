/*
 * Tests DownloadHandler, which reads an HTTP audio stream into numbered chunk files and reports
 * failures through a callback. handler() records each error as an "error@chunk" string and
 * collects every chunk published by onChunkReadySubject. The stream comes from the stub server or
 * from rawStream, which serves a hand-built response so that the headers and the moment the
 * connection closes can be controlled. The tests check chunk numbering, duration and file naming,
 * the clearing of chunk files on start and stop, and the error code for each kind of bad source.
 */
package com.jalrino.appsmart.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.jalrino.appsmart.ServerTestBase;
import com.jalrino.appsmart.activity.RadioActivity;
import com.jalrino.appsmart.stubserver.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class DownloadHandlerTest extends ServerTestBase {
    /**
     * Thread-safe lists, so they can be filled and read at the same time without locking.
     */
    private final List<String> errors = new CopyOnWriteArrayList<>();
    private final List<DownloaderChunks> chunks = new CopyOnWriteArrayList<>();

    /** A one-shot HTTP server: given headers, then pieces of zero bytes 0.3 s apart, then closes. */
    public static String rawStream(String headers, int pieces, int bytes) throws IOException {
        // Port 0 picks a free port, and the backlog of 1 on loopback suits a single client.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // Both sockets close after the first client, making the server one-shot.
            try (ServerSocket s = server; Socket c = s.accept()) {
                // Reads the request once before replying; its content is not checked.
                c.getInputStream().read(new byte[8192]);
                OutputStream out = c.getOutputStream();
                // Each header passed in must end with CRLF. Without a Content-Length header, the
                // body ends when the socket closes.
                out.write(("HTTP/1.1 200 OK\r\n" + headers + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                for (int i = 0; i < pieces; i++) {
                    // The pause comes between pieces only, so one piece is sent at once and the
                    // connection closes.
                    if (i > 0) Thread.sleep(300);
                    out.write(new byte[bytes]);
                    out.flush();
                }
            } catch (IOException | InterruptedException ignored) {
            }
        });
        // A daemon thread does not keep the JVM alive if no client ever connects.
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    private DownloadHandler handler() {
        // The callback gets an error name and a chunk number, recorded as, for example,
        // "not_stream@0".
        DownloadHandler h = new DownloadHandler((error, chunk) -> errors.add(error + "@" + chunk));
        h.onChunkReadySubject.subscribe(chunks::add);
        return h;
    }

    @Test
    public void cutsLiveStreamIntoNumberedChunkFilesAndClearsThem() throws IOException {
        File load = new File(Environment.getExternalStorageDirectory(), "load");
        load.mkdirs();
        File stale = new File(load, "file_9.mp3");
        assertTrue(stale.createNewFile());
        StubServer.setStreamBytesPerSecond(1024 * 1024);
        DownloadHandler h = handler();
        // Only constructing the handler has run, yet the leftover file_9.mp3 must already be gone.
        assertFalse(stale.exists());
        h.startDownload(StubServer.start().baseUrl() + "stream/2");
        // At 1 MiB per second, each chunk must be numbered from 0, report 12800 as its duration
        // and sit at load/file_N.mp3. After stopDownload, every chunk file must be deleted.
        waitUntil("3 chunks", () -> chunks.size() >= 3);
        h.stopDownload();
        for (int i = 0; i < 3; i++) {
            DownloaderChunks c = chunks.get(i);
            assertEquals(i, c.getChunkNumber());
            assertEquals(12800, c.getChunkDuration());
            assertEquals(new File(load, "file_" + i + ".mp3").getAbsolutePath(), c.getChunkAddress());
            assertFalse(new File(c.getChunkAddress()).exists());
        }
        assertTrue(errors.isEmpty());
    }

    @Test
    public void refusesWhatIsNotALiveAudioStreamAndReportsBreaks() throws IOException {
        // An HTML page is refused as not_stream at chunk 0 and sets RadioActivity.notAvailable.
        // The flag is reset so the next case must set it again.
        handler().startDownload(StubServer.start().baseUrl() + "notstream/7");
        waitUntil("html refused", () -> errors.contains("not_stream@0"));
        assertTrue(RadioActivity.notAvailable);
        RadioActivity.notAvailable = false;
        // An audio reply with a Content-Length is treated as a file rather than a live stream, and
        // is refused the same way.
        handler().startDownload(rawStream("Content-Type: audio/mpeg\r\nContent-Length: 4096\r\n", 1, 4096));
        waitUntil("file refused", () -> errors.size() == 2);
        assertEquals("not_stream@0", errors.get(1));
        assertTrue(RadioActivity.notAvailable);
        // A 300 KiB body followed by a close produces one chunk of at least 200 KiB, then
        // stream_failed at chunk 1.
        handler().startDownload(rawStream("Content-Type: audio/mpeg\r\n", 1, 300 * 1024));
        waitUntil("break", () -> errors.size() == 3);
        assertEquals("stream_failed@1", errors.get(2));
        assertEquals(1, chunks.size());
        assertTrue(new File(chunks.get(0).getChunkAddress()).length() >= 200 * 1024);
        handler().startDownload("nohttp://127.0.0.1/stream/1");
        waitUntil("bad url", () -> errors.size() == 4);
        assertEquals("malformed_url@0", errors.get(3));
        // Binding and then closing a socket gives a port with no listener, so the connection is
        // refused with io_exception at chunk 0.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        handler().startDownload("http://127.0.0.1:" + closedPort + "/stream/1");
        waitUntil("refused", () -> errors.size() == 5);
        assertEquals("io_exception@0", errors.get(4));
    }
}
