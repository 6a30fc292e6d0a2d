/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.jalrino.appsmart.downloader;

public class DownloaderObserver {
}
