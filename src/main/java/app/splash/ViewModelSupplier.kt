package app.splash

import androidx.lifecycle.ViewModelLazy
import com.elnetra.featurefirst.splash.SplashActivity

// Lazily provides the splash view model from the activity's store, factory and creation extras
internal fun SplashActivity.splashViewModels(): Lazy<SplashViewModel> =
    ViewModelLazy(
        SplashViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )
