package com.elnetra.base.service

import androidx.appcompat.app.AppCompatActivity

/** Base of the activities that show nothing of their own (the manifest gives them a transparent theme). */
abstract class BaseTransparentActivity : AppCompatActivity()
