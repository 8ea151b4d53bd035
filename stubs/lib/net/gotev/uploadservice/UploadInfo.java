/*
 * Stand-in for android-upload-service 3.x (net.gotev:uploadservice, not served by any registry here):
 * the progress of one upload.
 */
package net.gotev.uploadservice;

public class UploadInfo {
    private final long startTime;
    private final long uploadedBytes;
    private final long totalBytes;

    UploadInfo(long startTime, long uploadedBytes, long totalBytes) {
        this.startTime = startTime;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getProgressPercent() {
        return totalBytes == 0 ? 100 : (int) (uploadedBytes * 100 / totalBytes);
    }

    /** Kilobits per second since the upload started. */
    public double getUploadRate() {
        long millis = Math.max(1, System.currentTimeMillis() - startTime);
        return uploadedBytes * 8.0 / millis;
    }

    @Override
    public String toString() {
        return uploadedBytes + "/" + totalBytes + " bytes";
    }
}
