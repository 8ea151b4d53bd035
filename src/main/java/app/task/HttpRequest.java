package app.task;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.AlertDialog;
import ir.cybevik.administrative.app.MyApplication;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the office API. create() is a POST whose JSON body is params, get() a GET,
 * createMultipart() a multipart POST; a set httpRequest is sent as it is. Requests run off the main
 * thread. The reply text reaches callback.onSuccess as args[0], with a TaskRunnable that sends the
 * request again; a failed request reaches onFailure and shows the close/retry alert.
 * The many adder and sender names are the ones the screens use; each is one line onto put/execute.
 */
public class HttpRequest {

    /**
     * The server setting: scheme, host and port (for example http://127.0.0.1:8080). When it is
     * set, every request goes there with its path unchanged; when unset, URLs stay as written.
     */
    public static final String SERVER_PROPERTY = "office.server";

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static OkHttpClient client;

    /** The close/retry alert of the last failed request; cleared when it closes. */
    public static AlertDialog dialog;

    public String url;
    public JSONObject params = new JSONObject();
    public Request httpRequest;
    public ApiCallback callback;
    public boolean withToken;
    /** Whether a failure shows the close/retry alert. */
    public boolean enabled = true;
    /** The alert's retry: the same request again. */
    public Runnable retry = new TaskRunnable(0, this);

    private String method = "POST";
    private MultipartBody.Builder multipart;

    public HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    public static HttpRequest get(String url) {
        HttpRequest request = new HttpRequest(url);
        request.method = "GET";
        return request;
    }

    /** A multipart POST; its failure shows no alert (the crash reports use it). */
    public static HttpRequest createMultipart(String url) {
        HttpRequest request = new HttpRequest(url);
        request.multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        request.enabled = false;
        return request;
    }

    /** The URL with the server setting's scheme, host and port, when it is set. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(server);
        if (parsed == null || base == null) {
            return url;
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
        }
        return client;
    }

    public void put(String key, Object value) {
        try {
            params.put(key, value instanceof CharSequence ? value.toString() : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void addParam(String key, String value) { put(key, value); }
    public void addParam(String key, int value) { put(key, value); }
    public void addIntParam(String key, int value) { put(key, value); }
    public void addStringParam(String key, String value) { put(key, value); }
    public void addString(String key, String value) { put(key, value); }
    public void addNumber(String key, int value) { put(key, value); }
    public void addInt(String key, int value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void put(String key, CharSequence value) { put(key, (Object) value); }

    public void part(String name, Object value) { multipart.addFormDataPart(name, String.valueOf(value)); }
    public void field(String name, String value) { multipart.addFormDataPart(name, String.valueOf(value)); }

    /** Sends the request off the main thread. */
    public void execute() {
        EXECUTOR.execute(this::call);
    }

    public void send() { execute(); }
    public void sendAsync() { execute(); }
    public void executePost() { execute(); }
    public void submit() { execute(); }
    public void post() { execute(); }
    public void start() { execute(); }

    /** Sends the request as a GET. */
    public void get() {
        method = "GET";
        execute();
    }

    Request build() {
        if (httpRequest != null) {
            return httpRequest.newBuilder().url(resolve(httpRequest.url().toString())).build();
        }
        Request.Builder builder = new Request.Builder().url(resolve(url));
        if (multipart != null) {
            builder.post(multipart.build());
        } else if (method.equals("GET")) {
            builder.get();
        } else {
            builder.post(RequestBody.create(JSON, params.toString()));
        }
        return builder.build();
    }

    void call() {
        String body;
        try (Response response = client().newCall(build()).execute()) {
            body = response.body() == null ? "" : response.body().string();
        } catch (IOException | RuntimeException e) {
            Log.w("HttpRequest", url + ": " + e);
            if (callback != null) {
                callback.onFailure(new TaskRunnable(0, this), e instanceof IOException ? (IOException) e : new IOException(e));
            }
            MyApplication.handler.post(new ResponseRunnable(this, "ارتباط با سرور برقرار نشد", 0));
            return;
        }
        // The token refresh failed (AuthInterceptor marks the reply): the user is logged out.
        if (body.contains("\"refreshTokenError\"")) {
            MyApplication.handler.post(new NavRunnable(0));
            return;
        }
        if (callback != null) {
            callback.onSuccess(new TaskRunnable(0, this), body);
        }
    }

    /** The reply of a request. onSuccess/onResponse and onFailure/onError are one each. */
    public interface ApiCallback {
        default void onSuccess(TaskRunnable reCall, Object... args) { onResponse(reCall, args); }
        default void onResponse(TaskRunnable reCall, Object... args) { }
        default void onFailure(TaskRunnable reCall, Exception e) { onError(reCall, e); }
        default void onError(TaskRunnable reCall, Exception e) { }
    }

    public interface Callback extends ApiCallback {
    }
}
