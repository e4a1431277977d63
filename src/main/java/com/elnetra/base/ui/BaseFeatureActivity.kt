/*
 * Runs the shared onCreate for feature hosts. After super.onCreate it makes binding.root the
 * content, installs the insets listener and back callback, runs setupClickListeners and
 * observeFlows, and calls syncServiceState on a fresh start. Services come lazily from the
 * singleton component through the Dependencies entry point. addFragment stacks screens as
 * fragments in binding.root, and view-model events reach handleEvent for the whole life of the
 * activity.
 */
package com.elnetra.base.ui

import analytics.AnalyticsManager
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.adconfig.RemoteAdConfigProvider
import app.data.PreferencesManager
import app.screen.BaseViewModel
import app.uiaction.UiAction
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch
import screen.ScreenType

/**
 * Host of a feature's screens: shows [binding], hands the view model's events to [handleEvent], sends back
 * presses to [onBackPressedHook] and stacks screens in the root view with [addFragment].
 */
abstract class BaseFeatureActivity<E : UiAction, VM : BaseViewModel, VB : ViewBinding>(@LayoutRes val layoutId: Int) :
    AppCompatActivity() {

    // From the app's graph through an entry point: injected fields on this generic base would make Hilt
    // generate a generic members injector.
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(applicationContext, Dependencies::class.java) }

    /**
     * These lazies need applicationContext, so they must not be read before the activity is
     * attached, for example from a constructor or a property initializer.
     */
    val analytics: AnalyticsManager by lazy { entryPoint.analytics() }

    val remoteConfig: RemoteAdConfigProvider by lazy { entryPoint.remoteConfig() }

    val sharedPrefs: PreferencesManager by lazy { entryPoint.sharedPrefs() }

    /** This screen's app-open ad setting: showOnResume false keeps the on-resume ad off here. */
    val adsSettings = lazy { AdsSettings() }

    abstract val binding: VB

    abstract val viewModel: VM

    open fun isAdsEnabled() = false

    open fun setupClickListeners() {}

    /** Collects the view model's events into [handleEvent] while the activity exists. */
    @Suppress("UNCHECKED_CAST")
    open fun observeFlows() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The cast is not checked at run time, so the flow must carry only events of type
                // E. Collection lasts from onCreate to onDestroy, so events that arrive while the
                // activity is stopped are still handled.
                viewModel.readonlyEventFlow.collect { handleEvent(it as E) }
            }
        }
    }

    open fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets

    /** Runs once on a fresh start, after the views and flows are set up. */
    open fun syncServiceState() {}

    open fun handleEvent(event: E) {}

    open fun onBackPressedHook() {
        finish()
    }

    /** Puts [fragment] on top of the root view and on the back stack, tagged with its class name. */
    fun addFragment(fragment: Fragment, type: ScreenType) {
        // Two fragments of the same class get the same tag and the same back-stack name.
        val tag = fragment::class.java.name
        // allowStateLoss lets a commit made after the state is saved go through instead of
        // throwing. The transaction can then be lost if the activity is recreated.
        supportFragmentManager.commit(allowStateLoss = true) {
            setReorderingAllowed(true)
            // add leaves earlier fragments in the container under the new one; the root view needs
            // an id to serve as that container.
            add(binding.root.id, fragment, tag)
            addToBackStack(tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding.root must already be inflated at this point; it becomes the whole content view.
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ::onApplyWindowInsets)
        // Added without an owner, so it is the first callback: the screens' own callbacks, added as they
        // start, come later and take the back press first.
        onBackPressedDispatcher.addCallback { onBackPressedHook() }
        setupClickListeners()
        observeFlows()
        // The bundle is null only on a fresh start. After a rotation or a process restore it is
        // non-null, and syncServiceState is skipped.
        if (savedInstanceState == null) {
            syncServiceState()
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun analytics(): AnalyticsManager
        fun remoteConfig(): RemoteAdConfigProvider
        fun sharedPrefs(): PreferencesManager
    }

    class AdsSettings {
        var showOnResume = true
    }
}
