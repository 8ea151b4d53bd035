/*
 * Adds the stored access and id tokens as headers to each OkHttp request. When the server answers
 * 401, 402 or 403, it tries once to obtain new tokens by posting the stored refresh token and the
 * package name as JSON, on a separate client. On success it commits both new tokens to shared
 * preferences and re-sends the request with them. When the refresh fails, the refused response is
 * passed on with refreshTokenError set to true in its JSON body. Locking on the interceptor runs
 * refreshes from concurrent calls one at a time.
 */
package app.task;

import android.util.Log;

import ir.cybevik.administrative.app.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder newRequest = chain.request().newBuilder();
        // Missing tokens fall back to the empty string, so both headers are still sent, with empty
        // values.
        String accesstoken = MyApplication.preferences.sharedPreferences.getString("Authorization", "");
        String tokenJWT = MyApplication.preferences.sharedPreferences.getString("id_token", "");

        // header() replaces any value of the same name already on the request, so the stored
        // tokens override whatever the caller set.
        newRequest.header("Authorization", accesstoken);
        newRequest.header("id_token", tokenJWT);


        Response response = chain.proceed(newRequest.build());

        // On a rejected token, refresh it once and retry; if that fails, flag the original error body.
        if (response.code() == 401 || response.code() == 403 || response.code() == 402) {
            Log.w("a", "Request responses code: " + response.code());
            Log.w("a", "Request responses url: " + response.request().url());
            boolean refreshTokenSuccess = false;
            // Only one thread at a time refreshes through this interceptor; a caller waiting here
            // still makes its own refresh call after the first one finishes.
            synchronized (AuthInterceptor.this) {

                // A new client built without interceptors, so the refresh call does not pass back
                // through this interceptor.
                OkHttpClient client = new OkHttpClient.Builder()
                        .build();
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                String url = HttpRequest.resolve("https://api.service.example/api/office/v1/token");

                JSONObject input = new JSONObject();

                // A JSONException here is only printed, and the body is then sent with whichever
                // keys were already put.
                try {
                    input.put("token", MyApplication.preferences.sharedPreferences.getString("refreshToken", ""));
                    input.put("applicationId", MyApplication.context.getPackageName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody body = RequestBody.create(JSON, input.toString());

                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                Response res = null;

                try {
                    // execute blocks the thread running this interceptor until the refresh reply
                    // arrives or fails.
                    res = call.execute();
                    Log.i("a", "refreshToken : input " + input.optString("applicationId"));
                    Log.i("a", "refreshToken : url " + request.url().toString());
                    // Only a 200 reply is parsed; any other status leaves refreshTokenSuccess
                    // false.
                    if (res != null && res.code() == 200) {
                        JSONObject jsonBody = null;
                        try {
                            jsonBody = new JSONObject(res.body().string());
                            boolean success = jsonBody.getBoolean("success");
                            // getString throws when "message" is absent, so a reply without it
                            // counts as a failed refresh even though the value goes unused.
                            String message = jsonBody.getString("message");
                            Log.i("a", "refreshToken : jsonBody success " + success);
                            if (success) {

                                JSONObject data = jsonBody.getJSONObject("data");
                                String id_token = data.getString("id_token");
                                String access_token = data.getString("access_token");

                                // Each key is committed synchronously, so the retry below reads
                                // the new values back from preferences.
                                MyApplication.preferences.editor.putString("Authorization", access_token);
                                MyApplication.preferences.editor.commit();

                                MyApplication.preferences.editor.putString("id_token", id_token);
                                MyApplication.preferences.editor.commit();

                                refreshTokenSuccess = true;


                            } else {
                                // When the server reports the refresh as unsuccessful, both stored
                                // tokens are cleared, and later requests carry empty headers until
                                // new tokens are stored.
                                MyApplication.preferences.editor.putString("Authorization", "");
                                MyApplication.preferences.editor.commit();

                                MyApplication.preferences.editor.putString("id_token", "");
                                MyApplication.preferences.editor.commit();

                                refreshTokenSuccess = false;

                            }
                        } catch (JSONException e) {
                            e.getMessage();
                            refreshTokenSuccess = false;
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    refreshTokenSuccess = false;

                }
                // a 200 body is read and closed above; any other reply is closed here
                if (res != null) {
                    res.close();
                }
            }

            if (!refreshTokenSuccess) {

                // string() consumes the original body, so a replacement body has to be built from
                // the text read here.
                String oldBody = response.body().string();
                JSONObject oldJsonBody = null;
                try {
                    // For example, {"error":"x"} becomes {"error":"x","refreshTokenError":true};
                    // text that is not a JSON object passes on unchanged.
                    oldJsonBody = new JSONObject(oldBody);
                    oldJsonBody.put("refreshTokenError", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The rebuilt body keeps the original content type.
                ResponseBody newBody = ResponseBody.create(response.body().contentType(),
                        oldJsonBody != null ? oldJsonBody.toString() : oldBody);
                response = response.newBuilder()
                        .body(newBody)
                        .build();

            } else {

                // The committed tokens are read back and replace the headers on the same builder
                // used for the first attempt.
                String accesstoken2 = MyApplication.preferences.sharedPreferences.getString("Authorization", "");
                String tokenJWT2 = MyApplication.preferences.sharedPreferences.getString("id_token", "");

                newRequest.header("Authorization", accesstoken2);
                newRequest.header("id_token", tokenJWT2);
                // Only one retry is made, and its response is returned whatever its status. The
                // refused reply is closed first, so its connection is free for the retry.
                response.close();
                response = chain.proceed(newRequest.build());
                Log.i("a", "Request responses new url: " + response.request().url());

            }

        }

        // The result is the first response when its status is not 401, 402 or 403, the retried
        // response, or the refused response with its rebuilt body.
        return response;
    }
}
