// Stand-in for the wlf FileDownloader library's configuration (not served): takes the settings
// the app gives at start-up. Nothing downloads through it, so none is kept.
package org.wlf.filedownloader;

import android.content.Context;

public class FileDownloadConfiguration {

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder configFileDownloadDir(String dir) {
            return this;
        }

        public Builder configDownloadTaskSize(int size) {
            return this;
        }

        public Builder configRetryDownloadTimes(int times) {
            return this;
        }

        public Builder configDebugMode(boolean debug) {
            return this;
        }

        public Builder configConnectTimeout(int millis) {
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration();
        }
    }
}
