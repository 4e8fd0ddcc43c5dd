/*
 * Reports free bytes on the data partition by running StatFs on Environment.getDataDirectory,
 * exposed through the shared instance.
 */
package app.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class StorageInfo {

    public final static StorageInfo instance = new StorageInfo();

    // Free bytes on the data partition, 0 if it cannot be determined
    public final long getAvailableBytes() {
        long size = 0;
        try {
            File path = Environment.getDataDirectory();
            if (path == null) {
                return size;
            }
            StatFs stat = new StatFs(path.getPath());
            // Available blocks times block size, both long. For example, 1,000 blocks of 4,096
            // bytes give 4,096,000, and any exception leaves size at 0.
            size = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
