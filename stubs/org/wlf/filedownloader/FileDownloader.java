// Stand-in for the wlf FileDownloader library's entry point (not served). The app only
// initialises it; init keeps the configuration, and a later init replaces it.
package org.wlf.filedownloader;

public final class FileDownloader {
    private static FileDownloadConfiguration configuration;

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration config) {
        configuration = config;
    }
}
