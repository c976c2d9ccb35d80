// Stand-in for the wlf FileDownloader library's configuration (not served): holds the settings
// the app gives at start-up.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {
    final Context context;
    final String fileDownloadDir;
    final int downloadTaskSize;
    final int retryDownloadTimes;
    final boolean debugMode;
    final int connectTimeout;

    private FileDownloadConfiguration(Builder b) {
        context = b.context;
        fileDownloadDir = b.fileDownloadDir;
        downloadTaskSize = b.downloadTaskSize;
        retryDownloadTimes = b.retryDownloadTimes;
        debugMode = b.debugMode;
        connectTimeout = b.connectTimeout;
    }

    public static class Builder {
        private final Context context;
        private String fileDownloadDir;
        private int downloadTaskSize;
        private int retryDownloadTimes;
        private boolean debugMode;
        private int connectTimeout;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder configFileDownloadDir(String dir) {
            fileDownloadDir = dir;
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            downloadTaskSize = size;
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            retryDownloadTimes = times;
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            debugMode = debug;
            return this;
        }

        public Builder configConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(this);
        }
    }
}
