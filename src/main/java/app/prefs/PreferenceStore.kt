package app.prefs

import android.content.Context
import android.content.SharedPreferences
import ir.cybevik.administrative.app.MyApplication

class PreferenceStore(_context: Context) {

    companion object {
        /**
         * Every instance opens the same preferences file, named after the application info's name,
         * which is nullable.
         */
        val prefsName: String? = MyApplication.context.applicationInfo.name
    }

    @JvmField
    val prefs: SharedPreferences = _context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    // the same file under the names the callers use
    @JvmField
    val sharedPreferences: SharedPreferences = prefs
    @JvmField
    val data: SharedPreferences = prefs

    // Editor برای ذخیره کردن داده‌ها
    @JvmField
    val editor: SharedPreferences.Editor = prefs.edit()



    val countNotification: Int
        get() = prefs.getInt("countNotification", 0)

    // دسترسی به driverObject
    val driverObject: String?
        get() = prefs.getString("driverObject", "")

    // the registration draft, read back under the names its callers use
    fun hasSavedData(): Boolean = !driverObject.isNullOrEmpty()
    fun getSavedData(): String? = driverObject
    fun hasSavedInfo(): Boolean = hasSavedData()
    fun getSavedInfo(): String? = driverObject
    fun hasDriverInfo(): Boolean = hasSavedData()
    fun getDriverInfo(): String? = driverObject

    // دسترسی به lastDriver
    val isLastDriver: Boolean
        get() = prefs.getBoolean("lastDriver", false)

    // ذخیره کردن userStatus
    fun setUserStatus(value: Int) {
        editor.putInt("userStatus", value)
        // commit() writes synchronously and blocks the calling thread until the write finishes.
        editor.commit()  // ذخیره‌سازی
    }
}
