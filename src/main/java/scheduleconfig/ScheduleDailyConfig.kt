package scheduleconfig

/** The daily notification (config_schedule_daily). */
data class ScheduleDailyConfig(
    val isEnable: Boolean,
    val noticeFirstAfterNumberOfDays: Int,
    val noticeHourOfDay: Int,
    val noticeMinute: Int,
    val noticeDayInterval: Int,
    val notificationScheduleDailyScenarioVersion: Int,
)
