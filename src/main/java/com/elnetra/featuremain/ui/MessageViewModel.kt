package com.elnetra.featuremain.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The activity-scoped view model [app.dialog.MessageDialog] holds; it keeps no state of its own. */
@HiltViewModel
class MessageViewModel @Inject constructor() : ViewModel()
