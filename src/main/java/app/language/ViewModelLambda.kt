package app.language

import com.elnetra.featurefirst.language.LanguageActivity
import kotlin.jvm.internal.Lambda

// Supplies the activity's view model factory, store or creation extras, chosen by kind
class ViewModelLambda(private val activity: LanguageActivity, private val kind: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Kind 0 gives the factory, 1 the store, any other kind the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
