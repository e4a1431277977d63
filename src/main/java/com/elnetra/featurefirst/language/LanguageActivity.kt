/*
 * Lists ten languages, marks one at open and lets the user pick one and save it. onCreate reads
 * the remote language-screen config, builds the adapter and its rows, starts the first bottom
 * native ad and watches ad events to hide the loading view. selectedLanguage is the shared state:
 * initialList sets it, the adapter's onSubmit callback replaces it and re-marks the rows, and the
 * Save click hands it to LanguageApplyCoroutine.
 */
package com.elnetra.featurefirst.language

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adconfig.RemoteAdConfigProvider
import app.ads.AdController
import app.ads.AdEvent
import app.language.LanguageApplyCoroutine
import app.ui.makeGone
import app.ui.makeVisible
import app.ui.setClickAction
import app.util.getAppLanguageTag
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elnetra.base.BaseActivity
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityLanguageBinding
import config.AdapterConfig
import dagger.hilt.android.AndroidEntryPoint
import helpers.ActivityViewHelper
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import languagelist.LanguageCallback
import screen.ScreenType
import screenconfig.ItemSelectionStyle
import style.ItemLanguageBackgroundStyle

/**
 * The language screen. The splash opens it on a first open, an intro when the user goes back to it.
 * Picking a row marks it and shows Save after the configured delay; Save sets the app locale and goes
 * on to the intro or Main, or just finishes (LanguageApplyCoroutine). The bottom native ad is
 * language_bottom until the first pick, then language_2_bottom.
 */
@AndroidEntryPoint(BaseActivity::class)
class LanguageActivity : Hilt_LanguageActivity<ActivityLanguageBinding>(R.layout.activity_language), LanguageCallback {
    companion object {
        const val KEY_SHORTCUT_TARGET_SCREEN = "KEY_SHORTCUT_TARGET_SCREEN"
        const val KEY_IS_FROM_SPLASH = "KEY_IS_FROM_SPLASH"
        const val KEY_IS_FIRST_ON_BOARDING = "KEY_IS_FIRST_ON_BOARDING"

        /**
         * [key]: the screen the app goes on to after the intro (Main's intent action, "" for Home);
         * [isFromSplash]: a launch from the splash; [isFirstOnBoarding]: back from an intro. Either
         * one makes Save lead onward; otherwise Save only applies the language.
         */
        fun start(activity: Activity, key: String?, isFromSplash: Boolean, isFirstOnBoarding: Boolean) {
            activity.startActivity(
                Intent(activity, LanguageActivity::class.java)
                    .putExtra(KEY_SHORTCUT_TARGET_SCREEN, key)
                    .putExtra(KEY_IS_FROM_SPLASH, isFromSplash)
                    .putExtra(KEY_IS_FIRST_ON_BOARDING, isFirstOnBoarding)
            )
        }

        /** Each language under its own name; placeholder flags. */
        private val languages = listOf(
            LanguageItem("en", "English", R.drawable.ic_flag_en),
            LanguageItem("es", "Español", R.drawable.ic_flag_es),
            LanguageItem("fr", "Français", R.drawable.ic_flag_fr),
            LanguageItem("de", "Deutsch", R.drawable.ic_flag_de),
            LanguageItem("pt-BR", "Português (Brasil)", R.drawable.ic_flag_pt_br),
            LanguageItem("hi", "हिन्दी", R.drawable.ic_flag_hi),
            LanguageItem("ar", "العربية", R.drawable.ic_flag_ar, direction = LanguageItem.Direction.Rtl),
            LanguageItem("id", "Bahasa Indonesia", R.drawable.ic_flag_id),
            LanguageItem("ru", "Русский", R.drawable.ic_flag_ru),
            LanguageItem("ja", "日本語", R.drawable.ic_flag_ja),
        )
        private val adPlaces = listOf("language_bottom", "language_2_bottom")
    }

    override val binding by viewBinding<LanguageActivity, ActivityLanguageBinding> {
        ActivityLanguageBinding.bind(ActivityViewHelper.findRootView(it))
    }

    @Inject
    lateinit var adsManager: AdController

    @Inject
    lateinit var remoteConfigRepository: RemoteAdConfigProvider

    lateinit var adapter: LanguageAdapter

    /**
     * This holds a Lazy object rather than a delegate, so readers take .value; the first read
     * caches the extra for the activity's life.
     */
    val shortcutTargetScreen = lazy { intent.getStringExtra(KEY_SHORTCUT_TARGET_SCREEN).orEmpty() }

    /**
     * The provider is a lateinit injected field, so reading this before Hilt injection would
     * throw; onCreate is the first reader, after super.onCreate.
     */
    private val languageConfig by lazy { remoteConfigRepository.getConfigLanguageScreen() }
    /**
     * Null until initialList or a pick sets it; the Save click does nothing while it is null.
     */
    private var selectedLanguage: LanguageItem? = null
    /**
     * Set once and never cleared, so it also records that the Save delay has already been
     * scheduled.
     */
    private var saveButtonJob: Job? = null

    fun isFirstOpen() = intent.getBooleanExtra(KEY_IS_FROM_SPLASH, false)

    fun isOnboarding() = intent.getBooleanExtra(KEY_IS_FIRST_ON_BOARDING, false)

    fun remoteConfig() = remoteConfigRepository

    fun adManager() = adsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApp.currentScreen = ScreenType.LANGUAGE

        // This is an exhaustive when over the config's style, so each new ItemSelectionStyle value
        // needs its own branch here.
        val style = when (languageConfig.itemSelectionStyle) {
            ItemSelectionStyle.Default -> ItemLanguageBackgroundStyle.Default
        }
        // Ten rows: the list diff is computed at once, on the main thread.
        adapter = LanguageAdapter(
            this, AdapterConfig { it.run() }, style, languageConfig.itemIsShowFlag, languageConfig.itemIsShowSecondaryName
        )
        // RecyclerView refuses a stable-id change once the adapter has observers, so this call
        // must stay before the adapter is attached below.
        adapter.setHasStableIds(true)
        adapter.callback = this
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = adapter
        adapter.submitList(initialList())

        // The default loading view stands in the ad's place until the ad is shown or fails.
        lifecycleScope.launch {
            adsManager.adEvents.collect {
                if ((it is AdEvent.Shown || it is AdEvent.Failed) && it.placeName in adPlaces) {
                    binding.nativeBottomDefaultLoading.makeGone()
                }
            }
        }
        adsManager.showBannerNative(this, binding.containerNativeLanguageFirst, adPlaces[0])
        // If the ad call leaves the container hidden, the loading view is removed at once rather
        // than left waiting for an event.
        if (binding.containerNativeLanguageFirst.visibility != View.VISIBLE) binding.nativeBottomDefaultLoading.makeGone()

        binding.btnChange.setClickAction {
            selectedLanguage?.let { lifecycleScope.launch { LanguageApplyCoroutine(it) } }
        }
        if (!languageConfig.isEnableMainSaveButtonShowAfterSelect) binding.btnChange.makeVisible()
        // A language that initialList already marked starts the Save delay at open, without
        // waiting for a pick.
        if (selectedLanguage != null) showSaveButton()
    }

    /**
     * The app's language is marked; without one, the device's language (else the first) where the config
     * selects a default, or none, with the finger hint on the first row.
     */
    private fun initialList(): List<LanguageItem> {
        // Only the first tag of a comma-separated list counts, e.g. "pt-BR,en" gives "pt-BR"; an
        // empty result falls through to the next branches.
        val appTag = getAppLanguageTag().substringBefore(',')
        selectedLanguage = when {
            appTag.isNotBlank() -> languages.firstOrNull { it.matches(appTag) }
            // Example: device tag "es-MX" matches es by its primary subtag; "pt-PT" matches no
            // row, since pt-BR needs the full tag, so English, the first row, is chosen.
            languageConfig.isAutoSelectDefaultLanguage ->
                languages.firstOrNull { it.matches(Locale.getDefault().toLanguageTag()) } ?: languages.first()
            else -> null
        }
        // Every row is copied so only the selected code is marked, and the finger hint goes on row
        // 0 only when nothing is selected.
        return languages.mapIndexed { index, item ->
            item.copy(isSelected = item.code == selectedLanguage?.code, showFingerAnim = selectedLanguage == null && index == 0)
        }
    }

    /** "pt-BR" matches pt-BR only, "en" any English. */
    private fun LanguageItem.matches(tag: String) =
        code.equals(tag, true) || code.equals(tag.substringBefore('-'), true)

    override fun onSubmit(item: LanguageItem) {
        val firstPick = selectedLanguage == null
        selectedLanguage = item
        // The rows are rebuilt from the adapter's current list: the finger hint is cleared on
        // every row and only the picked code is marked.
        adapter.submitList(adapter.currentList.map {
            (it as LanguageItem).copy(isSelected = it.code == item.code, showFingerAnim = false)
        })
        if (firstPick) {
            binding.containerNativeLanguageFirst.makeGone()
            adsManager.showBannerNative(this, binding.containerNativeLanguage, adPlaces[1])
        }
        showSaveButton()
    }

    /** Save shows the configured number of seconds after the first pick. */
    private fun showSaveButton() {
        if (!languageConfig.isEnableMainSaveButtonShowAfterSelect || saveButtonJob != null) return
        // Example: a configured 3 waits 3000 ms; the job belongs to lifecycleScope, so destroying
        // the activity first cancels it.
        saveButtonJob = lifecycleScope.launch {
            delay(languageConfig.timeMainSaveButtonShowAfterSelectFromSecond * 1000L)
            binding.btnChange.makeVisible()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adPlaces.forEach { adsManager.destroyAd(this, it, false) }
    }
}
