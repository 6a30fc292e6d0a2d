/*
 * Callback through which the downloader reports a failure as one of these string codes, together
 * with a chunk number.
 */
package com.jalrino.appsmart.downloader;

public interface DownloadErrorHandler {
    String ERROR_STREAM_INTERRUPTED = "stream_failed";
    String ERROR_FILE_NOT_FOUND_EXCEPTION = "file_not_found";
    String ERROR_MALFORMED_URL_EXCEPTION = "malformed_url";
    String ERROR_IO_EXCEPTION = "io_exception";
    String ERROR_NOT_STREAM = "not_stream";


    void onError(String error, int chunkNumber);
}
