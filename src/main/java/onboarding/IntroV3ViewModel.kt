package onboarding

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The intro v3 screen's view model, shared by its pages (activityViewModels). */
@HiltViewModel
class IntroV3ViewModel @Inject constructor() : ViewModel()
