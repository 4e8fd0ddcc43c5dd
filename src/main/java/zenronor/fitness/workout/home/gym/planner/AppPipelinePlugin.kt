/*
 * Connects a Flutter method channel named "app_pipeline" to Android features: device and locale
 * info, the screen-on flag, calendar reminders, image sharing, a weight-entry dialog, and Health
 * Connect permission requests and exercise writes. onMethodCall sends each method name either to
 * inline code or to a private helper, and that code replies through the Result it was given. The
 * engine callbacks create the channel and the coroutine scope. The activity callbacks keep the
 * current Activity and, on Android P and above, register the Health Connect permission launcher.
 * Many handlers dereference activity with !!, so they expect calls only while an activity is
 * attached. A permission request stores its Result in the result field until
 * reportPermissionResult answers it and clears it.
 */
package zenronor.fitness.workout.home.gym.planner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.WeightRecord
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import zenronor.fitness.workout.home.gym.planner.util.HealthConnectUtils
import zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.dialog.RecordWeightDialog
import app.util.CalendarHelper
import app.util.DeviceIdentity
import app.util.StorageInfo

/**
 * One instance lives as long as the engine binding, while the activity it serves can attach and
 * detach several times, so the activity-bound fields are nullable and reset on detach.
 */
class AppPipelinePlugin :
    MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware {
    /**
     * Null before onAttachedToEngine and after onDetachedFromEngine; the activity callbacks check
     * it and do nothing when the plugin is not bound to an engine.
     */
    private var channel: MethodChannel? = null
    private var activity: Activity? = null
    /**
     * Set in onAttachedToEngine; if it is used before that, the lateinit access throws. Coroutines
     * launched here run on the main dispatcher, so replies are sent from the main thread.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Holds the Result of the single pending Health Connect permission request; a second request
     * before the first answer replaces it.
     */
    private var result: MethodChannel.Result? = null

    /**
     * Stays null below Android P and whenever no activity is attached, so launch calls through it
     * are skipped.
     */
    private var permissionLauncher: ActivityResultLauncher<Set<String>>? = null


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // SupervisorJob keeps one failed coroutine from cancelling the scope, so later launches
        // still run.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // The Dart side must use the same channel name, or its calls never reach this handler.
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "app_pipeline")
        channel?.setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removing the handler stops the messenger from sending further calls to this instance.
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setKeepScreenOn" -> {
                handleSetKeepScreenOn(call, result)
            }
            "getDeviceId" -> {
                replyDeviceId(result)
            }
            "getDeviceInfo" -> {
                replyDeviceInfo(result)
            }
            "getAvailableInternalMemorySize" -> {
                replyInternalMemorySize(result)
            }

            "getMySessionId" -> {
                // Replies with an empty string instead of failing when no activity is attached.
                if (activity == null) {
                    result.success("")
                    return
                }
                result.success(DeviceIdentity.getSessionId(activity!!))
            }

            "finish" -> {
                // Replies even when there is no activity to finish.
                activity?.finish()
                result.success("")
            }

            "currencySymbolFromCode" -> {
                // A missing or non-string argument becomes "", which is passed on to
                // getCurrencySymbol.
                val currencyCode = call.argument<Any>("currencyCode") as? String ?: ""
                // An exception thrown by getCurrencySymbol is not caught here, so it leaves
                // onMethodCall.
                result.success(getCurrencySymbol(currencyCode))
            }

            "showRecordWeightDialog" -> {
                val recordWeight = call.argument<Any>("recordWeight") as? String ?: ""
                // The reply is sent later, either from the selection callback or when the dialog
                // is dismissed, not when this branch returns.
                val alert = RecordWeightDialog(activity!!)
                alert.loadRecordWeight(recordWeight)
                // Replies with a JSON string built by string templates, for example weight 70.5
                // gives {"weight":"70.5","date":"<date>"} with both values quoted as strings.
                alert.setOnSelect { weight, date ->
                    result.success(
                        "{\"weight\":\"$weight\",\"date\":\"$date\"}"
                    )
                }
                // A Flutter Result takes one reply. When onSelect has already replied, this second
                // success throws, and the catch keeps the dismissal from crashing.
                alert.setOnDismissListener {
                    try {
                        result.success("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                alert.show()
            }

            "openTheWeightRecordPage" -> {
                val baseUrl = call.argument<Any>("baseUrl") as? String ?: ""
                val data = call.argument<Any>("data") as? String ?: ""
                // WeightActivity reads both extras. The reply is sent as soon as the activity
                // starts, not when the page closes.
                val intent = Intent(activity!!, WeightActivity::class.java)
                intent.putExtra("baseUrl", baseUrl)
                intent.putExtra("data", data)
                activity!!.startActivity(intent)

                result.success("")
            }

            "shareToPlatform" -> {
                val platform = call.argument<String>("platform") ?: ""
                val filePath = call.argument<String>("filePath") ?: ""
                val description = call.argument<String>("text") ?: ""
                try {
                    // FileProvider throws IllegalArgumentException when the file is outside the
                    // provider's configured paths, and the outer catch turns that into an error
                    // reply. The authority must match the provider declared for this package.
                    val photoUri = FileProvider.getUriForFile(activity!!,"${activity!!.packageName}.fileProvider",File(filePath))
                    // Lowercasing lets "Instagram" or "FACEBOOK" match. The reply is true when the
                    // targeted app path ran and false when it fell back to the system chooser.
                    when(platform.lowercase()){
                        "instagram"->{
                            val instagramIntent = Intent(Intent.ACTION_SEND)
                            instagramIntent.type = "image/*"
                            instagramIntent.putExtra(Intent.EXTRA_STREAM, photoUri)
                            instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // Naming the package makes startActivity throw when that app is not
                            // installed, which sends control to the chooser fallback below.
                            instagramIntent.setPackage("com.instagram.android")
                            try {
                                activity!!.startActivity(instagramIntent)
                                result.success(true)
                            } catch (e: Exception) {
                                val chooserIntent =Intent().apply {
                                    action = Intent.ACTION_SEND
                                    type = "image/*"
                                    putExtra(Intent.EXTRA_STREAM, photoUri)
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                val chooser = Intent.createChooser(chooserIntent,"Share")
                                activity!!.startActivity(chooser)
                                result.success(false)
                            }
                        }
                        "facebook"->{
                            try {
                              val shareDialog = ShareDialog(activity!!)
                              // When the SDK cannot show a photo share dialog, the else branch
                              // falls back to the system chooser and replies false.
                              if (ShareDialog.canShow(SharePhotoContent::class.java)){
                                  val sharePhoto = SharePhoto.Builder()
                                      .setBitmap(BitmapFactory.decodeFile(filePath))
                                      .build()
                                  val shareHashtag = ShareHashtag.Builder()
                                      .setHashtag(description)
                                      .build()
                                  val shareContent = SharePhotoContent.Builder()
                                      .setShareHashtag(shareHashtag)
                                      .addPhoto(sharePhoto)
                                      .build()
                                  shareDialog.show(shareContent)
                                  result.success(true)
                              }else{
                                  val chooserIntent = Intent(Intent.ACTION_SEND).apply {
                                      type = "image/*"
                                      putExtra(Intent.EXTRA_STREAM, photoUri)
                                      putExtra(Intent.EXTRA_TEXT, description)
                                      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                  }
                                  val chooser = Intent.createChooser(chooserIntent,"Share")
                                  activity!!.startActivity(chooser)
                                  result.success(false)
                              }

                           }catch (e:Throwable){
                              try {
                                  e.printStackTrace()
                                  val chooserIntent = Intent().apply {
                                      action = Intent.ACTION_SEND
                                      type = "image/*"
                                      putExtra(Intent.EXTRA_STREAM, photoUri)
                                      putExtra(Intent.EXTRA_TEXT, description)
                                      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                  }
                                  val chooser = Intent.createChooser(chooserIntent,"Share")
                                  activity!!.startActivity(chooser)
                                  result.error("ERROR", e.message, null)
                              }catch (s:Exception){
                                  s.printStackTrace()
                                  result.error("ERROR", s.message, null)
                              }
                           }
                        }
                        else->{
                            // Any other platform name goes straight to the system chooser and
                            // replies true.
                            val intent =  Intent(Intent.ACTION_SEND).apply {
                                type = "image/*"
                                putExtra(Intent.EXTRA_STREAM, photoUri)
                                putExtra(Intent.EXTRA_TEXT, description)
                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            }
                            val chooser =Intent.createChooser(intent,"Share")
                            activity!!.startActivity(chooser)
                            result.success(true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    result.error("ERROR", e.message, null)
                }
            }

            "addCalenderEvent" -> {
                handleAddCalendarEvent(call, result)
            }
            "deleteCalendarEvent" -> {
                handleDeleteCalendarEvent(call, result)
            }
            "isSupportedHealthConnect"->{
                // The reply is sent only when the coroutine reaches it, after the
                // HealthConnectUtils call returns.
                scope.launch {
                    result.success(
                        HealthConnectUtils.getInstance().installHealthConnect(
                            activity!!
                        )
                    )
                }
            }
            "requestHealthConnectPermissions"->{
                // Checks the provider package's status before asking for permissions. An
                // unavailable SDK and a required provider update both reply false at once.
                val sdkStatus = HealthConnectClient.getSdkStatus(activity!!, "com.google.android.apps.healthdata")
                when(sdkStatus){
                    HealthConnectClient.SDK_UNAVAILABLE->{
                        result.success(false)
                        return
                    }
                    HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED->{
                        // Send the user to the store to install or update Health Connect
                        try {
                            val uriString = "market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding"
                            activity!!.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                setPackage("com.android.vending")
                                data = Uri.parse(uriString)
                                putExtra("overlay", true)
                                putExtra("callerId", activity!!.packageName)
                            })
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                        result.success(false)
                        return
                    }
                }
                // Stored so that reportPermissionResult can answer this call after the permission
                // screen returns.
                this.result = result
                val permissions = setOf(
                    HealthPermission.getWritePermission(ExerciseSessionRecord::class),
                    HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
                    HealthPermission.getWritePermission(WeightRecord::class)
                )
                // No reply is sent here. The launcher's callback reports the outcome through
                // reportPermissionResult.
                scope.launch {
                    permissionLauncher?.launch(permissions)
                }
            }
            "hasWriteExercisePermissions"->{
                scope.launch {
                    result.success(
                        HealthConnectUtils.getInstance().hasWriteExercisePermissions(
                            activity!!
                        )
                    )
                }
            }
            "writeExerciseSession"->{
                // Exercise writes are only attempted on Android P and above; older versions reply
                // false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
                    result.success(false)
                    return
                }
                scope.launch {
                    val healthConnectUtils = HealthConnectUtils.getInstance()
                    val hasPermissions = healthConnectUtils.hasWriteExercisePermissions(
                        activity!!
                    )
                    // 1 means the write permissions are granted
                    if (hasPermissions != 1) {
                        result.success(false)
                    } else {
                        // Missing or wrongly typed arguments fall back to "", 0 and 0.0 before the
                        // session is written.
                        val title = call.argument<Any>("title") as? String ?: ""
                        val min = call.argument<Any>("min") as? Int ?: 0
                        val calories = call.argument<Any>("calories") as? Double ?: 0.0
                        HealthConnectUtils.getInstance().writeExerciseSession(activity!!, title, min,calories)
                        result.success(true)
                    }
                }
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    /**
     * Ignores activities that attach while no channel exists. Otherwise it keeps the activity and,
     * on P and above, registers the permission contract whose callback forwards the granted set.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        if (channel == null) {
            return
        }
        activity = binding.activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The cast to ComponentActivity throws if the host activity is not one.
            permissionLauncher = (activity as ComponentActivity).registerForActivityResult(
                PermissionController.createRequestPermissionResultContract()
            ) { granted ->
                reportPermissionResult(granted)
            }
        }
    }

    /**
     * After a configuration change the new activity gets a fresh launcher registration through the
     * same path.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    /**
     * Clearing both fields stops later calls from using a destroyed activity or its launcher.
     */
    override fun onDetachedFromActivity() {
        if (channel == null) {
            return
        }
        activity = null
        permissionLauncher = null
    }

    private fun replyDeviceId(result: MethodChannel.Result) {
        result.success(DeviceIdentity.getDeviceId(activity!!))
    }

    /**
     * Replies with a map that has platformVersion, appVersion, name (brand-model), proxy host and
     * port, sdk_int and a language code.
     */
    private fun replyDeviceInfo(reply: MethodChannel.Result) {
        val map = mutableMapOf<String, Any>()
        map["platformVersion"] = "Android ${Build.VERSION.RELEASE}"
        map["appVersion"] = getAppVersion(activity!!)
        map["name"] = "${Build.BRAND}-${Build.MODEL}"
        // Proxy values come from JVM system properties and are empty strings when unset.
        map["host"] = System.getProperty("http.proxyHost") ?: ""
        map["port"] = System.getProperty("http.proxyPort") ?: ""
        map["sdk_int"] = Build.VERSION.SDK_INT
        map["language"] = getLanguageCode()
        reply.success(map)
    }

    // Maps the system locale to the language code used by the Flutter side
    private fun getLanguageCode(): String {
        val defaultCode = "2"
        try {
            val configuration = Resources.getSystem().configuration ?: return "2"
            val locale = configuration.locale.toString()
            if (locale.contains("zh_TW") || locale.contains("Hant") ||
                locale.contains("zh_HK") || locale.contains("zh_MO")
            ) {
                return "3"
            }
            if (locale.contains("ja")) {
                return "4"
            }
            if (locale.contains("es")) {
                return "6"
            }
            if (locale.contains("de")) {
                return "8"
            }
            if (locale.contains("fr")) {
                return "9"
            }
            if (locale.contains("it")) {
                return "11"
            }
            if (locale.contains("pt")) {
                return "12"
            }
            // Only this check lowercases the locale string before matching.
            if (locale.lowercase().contains("id")) {
                return "13"
            }
            if (locale.contains("tr")) {
                return "14"
            }
            // A locale that matches none of the checks gets the default code.
            return if (locale.contains("ar")) "15" else defaultCode
        } catch (e: Throwable) {
            e.printStackTrace()
            return "2"
        }
    }


    private fun replyInternalMemorySize(result: MethodChannel.Result) {
        // Replies with whatever StorageInfo reports as available bytes.
        result.success(
            StorageInfo
                .instance.getAvailableBytes()
        )
    }

    private fun handleSetKeepScreenOn(call: MethodCall, result: MethodChannel.Result) {
        // A missing or non-boolean argument counts as false and clears the flag.
        val open = call.argument<Any>("open") as? Boolean ?: false
        if (open) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Always replies 0. With no activity attached, the window flags are left unchanged.
        result.success(0)
    }

    private fun handleAddCalendarEvent(call: MethodCall, result: MethodChannel.Result) {
        val title = call.argument<Any>("title") as? String ?: ""
        val description = call.argument<Any>("description") as? String ?: ""
        val time = call.argument<Any>("time") as? String ?: ""
        val date = call.argument<Any>("date") as? String ?: ""
        // Calendar work runs on a plain background thread, and the reply below is sent before that
        // work finishes.
        Thread {
            // Deleting events with the same title first means a repeated call replaces that
            // title's schedule instead of adding duplicates.
            CalendarHelper.deleteEventsByTitle(activity, title)
            Thread.sleep(300)
            // "date" is a comma-separated list of ints, for example "1,3,5", which schedules three
            // events. A 0 entry, or one that is no number, is skipped in scheduleEvent.
            for (day in date.split(",")) {
                scheduleEvent(day.trim().toIntOrNull() ?: 0, title, description, time)
            }
        }.start()
        result.success("")
    }

    private fun scheduleEvent(week: Int, title: String, description: String, time: String) {
        // A zero week value, which includes any entry that was not a number, schedules nothing.
        if (week == 0) {
            return
        }
        // The text must match this pattern: a time such as "07:30" becomes "07:30:00", so
        // getWeekDate must supply the date part in yyyy-MM-dd form.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        var date = Date()
        try {
            date = simpleDateFormat.parse(
                "${CalendarHelper.getWeekDate(week)} $time:00"
            )!!
        } catch (e: ParseException) {
            // A parse failure silently skips only this day's event.
            return
        }
        // Milliseconds since the epoch, read in the default time zone that the parser uses.
        val beginTimeMillis = date.time
        CalendarHelper.addCalendarEvent(
            activity,
            title,
            description,
            beginTimeMillis,
            2
        )
    }

    private fun handleDeleteCalendarEvent(call: MethodCall, result: MethodChannel.Result) {
        val title = call.argument<Any>("title") as? String ?: ""
        // Deletion runs on a background thread, and the caller gets its reply before it finishes.
        Thread {
            CalendarHelper.deleteEventsByTitle(activity, title)
        }.start()
        result.success("")
    }

    /**
     * Replies true only when the granted set contains all three write permissions, and ignores any
     * others. A null result, when no request is pending, makes both replies do nothing.
     */
    private fun reportPermissionResult(permissionGranted: Set<String>) {
       val permissions = setOf(
            HealthPermission.getWritePermission(ExerciseSessionRecord::class),
            HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
            HealthPermission.getWritePermission(WeightRecord::class)
        )
        if (permissionGranted.containsAll(permissions)){
            result?.success(true)
        }else{
            result?.success(false)
        }
        // Clearing the pending Result keeps a later callback from replying to a call that was
        // already answered.
        result = null
    }


    private fun getCurrencySymbol(currencyCode: String): String {
        // Currency.getInstance throws IllegalArgumentException for codes that are not ISO 4217,
        // and nothing here catches it. The symbol follows the default locale, for example "USD"
        // gives "$" in a US locale.
        val currency = Currency.getInstance(currencyCode)
        return currency.symbol
    }

    private fun getAppVersion(context: Context): String {
        // Falls back to "1.0.0" when the package lookup fails or versionName is null.
        var result = "1.0.0"
        val manager = context.packageManager
        try {
            val packageInfo = manager.getPackageInfo(context.packageName, 0)
            result = packageInfo.versionName ?: "1.0.0"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

}
