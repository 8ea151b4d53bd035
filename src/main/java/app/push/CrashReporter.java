/*
 * Builds one multipart HTTP crash report and sends it. The report holds a JSON custom-data block
 * with the stored user code and name, a fixed project id and the caller's parameters. It also
 * carries the app version, package name, device model, brand, Android version and the exception's
 * stack trace. Several fields are sent as empty strings.
 */
package app.push;

import android.os.Build;
import android.util.Log;

import app.task.HttpRequest;
import app.util.PackageInfoHolder;
import ir.cybevik.administrative.app.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports caught exceptions to the crash server.
 * */
public final class CrashReporter {
    public static void report(final Exception ex, final Object... params) {
        try {
            final JSONObject customDataJsonBody = new JSONObject();
            // The stored userCode is converted to a string, so a device with no saved code sends
            // "0".
            customDataJsonBody.put("LineCode", MyApplication.preferences.prefs.getInt("userCode", 0) + "");
            customDataJsonBody.put("name", MyApplication.preferences.prefs.getString("userName", "0"));
            customDataJsonBody.put("projectId", "7");
            customDataJsonBody.put("IS_CATCH", true);
            customDataJsonBody.put("CATCH_LINE_NUMBER", PushManager.currentLineNumber());
            // The first parameter becomes CATCH_ID and the second becomes CATCH_INPUT_PARAMS, and
            // each missing one is sent as 0; for example, report(ex, "x") sends CATCH_ID "x" and
            // CATCH_INPUT_PARAMS 0.
            customDataJsonBody.put("CATCH_ID", params.length > 0 ? params[0] : 0);
            customDataJsonBody.put("CATCH_INPUT_PARAMS", params.length > 1 ? params[1] : 0);

            HttpRequest request = HttpRequest.createMultipart("https://crash.example");
            request.part("APP_VERSION_CODE", new PackageInfoHolder(MyApplication.context).info.versionCode);
            request.field("APP_VERSION_NAME", new PackageInfoHolder(MyApplication.context).info.versionName);
            request.field("PACKAGE_NAME", MyApplication.context.getPackageName());
            request.field("PHONE_MODEL", Build.MODEL);
            request.field("BRAND", Build.BRAND);
            request.field("ANDROID_VERSION", Build.VERSION.RELEASE);
            request.field("TOTAL_MEM_SIZE", "");
            request.field("AVAILABLE_MEM_SIZE", "");
            request.field("IS_SILENT", "");
            request.part("CUSTOM_DATA", customDataJsonBody);
            request.field("STACK_TRACE", Log.getStackTraceString(ex));
            request.field("INITIAL_CONFIGURATION", "");
            request.field("USER_APP_START_DATE", "");
            request.field("USER_CRASH_DATE", "");
            request.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
