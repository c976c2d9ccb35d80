// Stand-in for the wlf FileDownloader library's entry point (not served). The app only
// initialises it.
package org.wlf.filedownloader;

public final class FileDownloader {

    private FileDownloader() {
    }

    public static void init(FileDownloadConfiguration config) {
    }
}
