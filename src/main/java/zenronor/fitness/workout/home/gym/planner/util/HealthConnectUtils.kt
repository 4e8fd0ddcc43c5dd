package zenronor.fitness.workout.home.gym.planner.util

import android.app.Activity
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ActiveCaloriesBurnedRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Energy
import java.time.Instant
import java.time.ZoneId

/**
 * Health Connect access for the plugin. The client is the device's (HealthConnectClient.getOrCreate)
 * unless one was handed in.
 */
class HealthConnectUtils {
    var client: HealthConnectClient? = null

    private val writePermissions = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class),
        HealthPermission.getWritePermission(ActiveCaloriesBurnedRecord::class),
        HealthPermission.getWritePermission(WeightRecord::class)
    )

    private fun client(activity: Activity): HealthConnectClient =
        client ?: HealthConnectClient.getOrCreate(activity).also { client = it }

    /** Whether Health Connect can be used on this device. */
    fun installHealthConnect(activity: Activity): Boolean =
        HealthConnectClient.getSdkStatus(activity) == HealthConnectClient.SDK_AVAILABLE

    /** 1 when all three write permissions are granted, else 0. */
    suspend fun hasWriteExercisePermissions(activity: Activity): Int {
        val granted = client(activity).permissionController.getGrantedPermissions()
        return if (granted.containsAll(writePermissions)) 1 else 0
    }

    /** Writes an exercise session ending now and lasting min minutes, with its burned calories. */
    suspend fun writeExerciseSession(activity: Activity, title: String, min: Int, calories: Double) {
        val end = Instant.now()
        val start = end.minusSeconds(min * 60L)
        val offset = ZoneId.systemDefault().rules.getOffset(end)
        client(activity).insertRecords(
            listOf(
                ExerciseSessionRecord(
                    start, offset, end, offset, Metadata.manualEntry(null),
                    ExerciseSessionRecord.EXERCISE_TYPE_OTHER_WORKOUT, title
                ),
                ActiveCaloriesBurnedRecord(start, offset, end, offset, Energy.kilocalories(calories), Metadata.manualEntry(null))
            )
        )
    }

    companion object {
        private val instance = HealthConnectUtils()

        @JvmStatic
        fun getInstance(): HealthConnectUtils = instance
    }
}
