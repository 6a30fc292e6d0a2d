/*
 * Plain holder for one written stream piece: its sequence number, its duration in milliseconds and
 * its absolute file path, filled by DownloadHandler through the setters.
 */
package com.jalrino.appsmart.downloader;

public class DownloaderChunks {
    private int chunkNumber;
    private int chunkDuration;
    private String chunkAddress;

    public int getChunkNumber() {
        return chunkNumber;
    }

    public void setChunkNumber(int chunkNumber) {
        this.chunkNumber = chunkNumber;
    }

    public int getChunkDuration() {
        return chunkDuration;
    }

    public void setChunkDuration(int chunkDuration) {
        this.chunkDuration = chunkDuration;
    }

    public String getChunkAddress() {
        return chunkAddress;
    }

    public void setChunkAddress(String chunkAddress) {
        this.chunkAddress = chunkAddress;
    }
}
