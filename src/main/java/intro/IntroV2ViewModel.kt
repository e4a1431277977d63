package intro

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The intro v2 screen's view model, shared by its pages (activityViewModels). */
@HiltViewModel
class IntroV2ViewModel @Inject constructor() : ViewModel()
