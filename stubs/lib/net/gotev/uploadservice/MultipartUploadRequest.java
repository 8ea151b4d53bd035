/*
 * Stand-in for android-upload-service 3.x (net.gotev:uploadservice, not served by any registry here).
 * A real multipart POST through OkHttp on a background thread, with the file, the parameters and the
 * headers the app adds; the delegate's callbacks run on the main thread. The URL goes through the
 * app's server setting (HttpRequest.resolve). A path that names no file sends an empty "image" part.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.task.HttpRequest;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultipartUploadRequest {
    private final Context context;
    private final String url;
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final List<String[]> headers = new ArrayList<>();
    private int maxRetries;
    private UploadStatusDelegate delegate;
    private long totalBytes;

    public MultipartUploadRequest(Context context, String url) {
        this.context = context;
        this.url = HttpRequest.resolve(url);
    }

    /**
     * The content type is fixed at image/jpeg here, where the library detects it from the file,
     * and a path that names no file sends an empty part here instead of the library's
     * FileNotFoundException.
     */
    public MultipartUploadRequest addFileToUpload(String path, String parameterName, String fileName) {
        File file = path == null ? null : new File(path);
        RequestBody content = file != null && file.isFile()
                ? RequestBody.create(MediaType.parse("image/jpeg"), file)
                : RequestBody.create(MediaType.parse("image/jpeg"), new byte[0]);
        totalBytes += file != null && file.isFile() ? file.length() : 0;
        body.addFormDataPart(parameterName, fileName, content);
        return this;
    }

    public MultipartUploadRequest addHeader(String name, String value) {
        headers.add(new String[]{name, value == null ? "" : value});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        body.addFormDataPart(name, value == null ? "" : value);
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Starts the upload and returns its id. */
    public String startUpload() {
        Handler main = new Handler(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        for (String[] header : headers) {
            request.header(header[0], header[1]);
        }
        Request built = request.build();
        // This uses a plain thread, where the library runs each upload in its own service with a
        // notification.
        new Thread(() -> {
            IOException failure = null;
            for (int attempt = 0; attempt <= maxRetries; attempt++) {
                try (Response response = new OkHttpClient().newCall(built).execute()) {
                    ServerResponse reply = new ServerResponse(response.code(), response.body().bytes());
                    UploadInfo done = new UploadInfo(start, totalBytes, totalBytes);
                    main.post(() -> {
                        if (delegate == null) return;
                        delegate.onProgress(context, done);
                        if (reply.getHttpCode() / 100 == 2) {
                            delegate.onCompleted(context, done, reply);
                        } else {
                            delegate.onError(context, done, reply, new IOException("HTTP " + reply.getHttpCode()));
                        }
                    });
                    return;
                } catch (IOException e) {
                    failure = e;
                }
            }
            IOException error = failure;
            main.post(() -> {
                if (delegate != null) {
                    delegate.onError(context, new UploadInfo(start, 0, totalBytes), new ServerResponse(0, new byte[0]), error);
                }
            });
        }, "upload").start();
        // This returns the request URL, where the library returns the upload id.
        return built.url().toString();
    }
}
