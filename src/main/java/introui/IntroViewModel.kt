package introui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The intro v1 screen's view model. */
@HiltViewModel
class IntroViewModel @Inject constructor() : ViewModel()
