/*
 * Starts MyService from onCreate and then finishes at once, so the activity does nothing else.
 */
package com.elnetra.base.service

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseTransparentActivity::class)
class TransparentActivity : Hilt_TransparentActivity() {
    companion object {
        const val FLAG_NONE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyService.start(this)
        finish()
    }

}
