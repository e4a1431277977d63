package viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The reason screen's view model; the screen's buttons act on the activity itself. */
@HiltViewModel
class ReasonUninstallViewModel @Inject constructor() : ViewModel()
