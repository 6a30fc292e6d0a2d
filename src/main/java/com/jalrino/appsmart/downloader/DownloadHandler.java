/*
 * Reads a live audio stream over HTTP on an RxJava IO thread and cuts it into files of at least
 * 200 KB in a "load" folder on external storage. Each file that is written is published as a
 * DownloaderChunks on onChunkReadySubject. A caller subscribes to the subject, calls
 * startDownload, and ends the loop with stopDownload or setFinishDownload(true). The constructor
 * and stopDownload empty the folder. Responses that are not audio, or that have a known length,
 * are rejected with ERROR_NOT_STREAM, and every failure goes to the DownloadErrorHandler.
 */
package com.jalrino.appsmart.downloader;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.jalrino.appsmart.activity.RadioActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadHandler {

    /**
     * Chunk paths are the storage root plus this prefix, the index and ".mp3"; chunk 3 becomes
     * <root>/load/file_3.mp3.
     */
    private static final String cachePrefix = "/load/file_";
    /**
     * 204800 bytes; a chunk is written once the buffer reaches at least this size, so a file can
     * run a little past it.
     */
    private static final int sectionLength = 1024 * 200;
    /**
     * Emits on the IO thread that runs the download, so subscribers that touch the UI must switch
     * threads themselves.
     */
    public final PublishSubject<DownloaderChunks> onChunkReadySubject = PublishSubject.create();

    /**
     * A fixed value attached to every chunk, not measured from the audio; getDurationSeconds turns
     * it into 12.
     */
    private int durationMilli = 12800;
    private String url;
    /**
     * Index of the last chunk published, used as the chunk number when an exception is reported; 0
     * before any chunk.
     */
    int lastChunkNumber = 0;
    /**
     * Volatile because the caller's thread writes it while the download loop on the IO thread
     * reads it.
     */
    private volatile boolean finishDownload = false;
    private Disposable unlimitedDownloaderDisposable;
    private DownloadErrorHandler errorHandler;


    public DownloadHandler(DownloadErrorHandler errorHandler) {
        makeDirReady();
        this.errorHandler = errorHandler;
    }

    public int getDurationMilliSeconds() {
        return durationMilli;
    }

    public void startDownload(String url) {
        this.url = url;
        // observeOn runs the blocking network work on the IO scheduler instead of the caller's
        // thread; the disposable is kept for stopDownload.
        unlimitedDownloaderDisposable = Observable.just(url).observeOn(Schedulers.io()).subscribe(streamUrl -> {
            downloadFromUrl(streamUrl);
        });
    }

    /**
     * Deletes the plain files directly inside the folder and does nothing if the folder is
     * missing; getFile creates it later.
     */
    private void makeDirReady() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/load";
        File directory = new File(path);
        if (directory.isDirectory()) {
            String[] children = directory.list();
            if (children == null)
                return;
            for (String child : children) {
                new File(directory, child).delete();
            }
        }
    }

    public void stopDownload() {
        // Needs a prior startDownload, because the disposable is only assigned there.
        unlimitedDownloaderDisposable.dispose();
        // The flag makes the download loop leave at its next check.
        finishDownload = true;
        makeDirReady();
    }

    private void downloadFromUrl(String url) {
        try {


            Log.i("downloader", "download start.");
            URL urlHandler = new URL(url);

            HttpURLConnection urlConnection = (HttpURLConnection) urlHandler.openConnection();
            // The 15 second limit covers connecting only; no read timeout is set here.
            urlConnection.setConnectTimeout(15000);
            urlConnection.connect();

            String contentType = urlConnection.getHeaderField("Content-Type");

            // A missing Content-Type skips this check, and the response goes on to the length
            // test.
            if (!TextUtils.isEmpty(contentType)) {
                if (!contentType.contains("audio")) {
                    Log.i("DownloadHandler", "no audio");
                    RadioActivity.notAvailable = true;
                    errorHandler.onError(DownloadErrorHandler.ERROR_NOT_STREAM, 0);
                    urlConnection.disconnect();
                    return;
                }
            }
            // a known content length means a finite file rather than a live stream
            int fileLength = urlConnection.getContentLength();
            if (fileLength != -1) {
                Log.i("DownloadHandler", "fileLength: " + fileLength);
                RadioActivity.notAvailable = true;
                errorHandler.onError(DownloadErrorHandler.ERROR_NOT_STREAM, 0);
                urlConnection.disconnect();
                return;
            }

            DataInputStream dataInputStream = new DataInputStream(urlConnection.getInputStream());
            try {

                ByteArrayOutputStream outputChunk = new ByteArrayOutputStream();
                ByteArrayOutputStream currentChunk = new ByteArrayOutputStream();

                int i = 0;
                int readIcyByte;
                while (!finishDownload) {

                    // read() blocks for at least one byte; -1 means the server closed the stream,
                    // reported with the current index i.
                    readIcyByte = dataInputStream.read();
                    if (readIcyByte == -1) {
                        errorHandler.onError(DownloadErrorHandler.ERROR_STREAM_INTERRUPTED, i);
                        return;
                    }

                    // available() counts bytes readable without blocking, and readFully drains
                    // exactly those; if one byte is read and 4095 are waiting, this pass adds 4096
                    // bytes.
                    byte[] buffer = new byte[dataInputStream.available()];
                    dataInputStream.readFully(buffer);

                    // The single blocking byte goes in before the drained buffer, so bytes stay in
                    // stream order.
                    outputChunk.write((byte) (readIcyByte & 0xff));
                    outputChunk.write(buffer, 0, buffer.length);

                    if (outputChunk.size() >= (sectionLength)) {
                        // Overwrites any earlier file with the same index.
                        DataOutputStream outputStream = new DataOutputStream(new FileOutputStream(getFile(i)));
                        byte containerBuffer[] = outputChunk.toByteArray();

                        try {
                            outputStream.write(containerBuffer);
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }

                        // The chunk is published only after its file is closed, so listeners see
                        // the whole file.
                        DownloaderChunks chunk = new DownloaderChunks();
                        chunk.setChunkAddress(getFile(i).getAbsolutePath());
                        chunk.setChunkNumber(i);
                        chunk.setChunkDuration(durationMilli);
                        onChunkReadySubject.onNext(chunk);
                        lastChunkNumber = i;
                        // currentChunk holds the last chunk alone, so a long stream does not
                        // fill memory.
                        currentChunk.reset();
                        currentChunk.write(outputChunk.toByteArray());
                        outputChunk.flush();
                        // Empties the buffer for the next chunk; i then moves to the next file
                        // index.
                        outputChunk.reset();
                        i++;
                    }
                }
            } finally {
                // Runs on a normal stop, at end of stream and on any exception from the loop.
                dataInputStream.close();
                urlConnection.disconnect();

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            errorHandler.onError(DownloadErrorHandler.ERROR_MALFORMED_URL_EXCEPTION, lastChunkNumber);

        } catch (FileNotFoundException e) {
            errorHandler.onError(DownloadErrorHandler.ERROR_FILE_NOT_FOUND_EXCEPTION, lastChunkNumber);
            e.printStackTrace();
        } catch (IOException e) {
            errorHandler.onError(DownloadErrorHandler.ERROR_IO_EXCEPTION, lastChunkNumber);
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder if it is missing and returns the path for index i; the file itself is
     * created by the caller.
     */
    private File getFile(int i) {

        String path = Environment.getExternalStorageDirectory().getPath() + "/load";
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String root = Environment.getExternalStorageDirectory().getPath();
        String fileAddress = root + cachePrefix + i + ".mp3";
        return new File(fileAddress);
    }

    /**
     * Ends the loop without disposing the subscription or deleting files, unlike stopDownload.
     */
    public void setFinishDownload(boolean finishDownload) {
        this.finishDownload = finishDownload;
    }

    /**
     * Integer division, so 12800 ms gives 12.
     */
    public int getDurationSeconds() {
        return durationMilli / 1000;
    }
}
