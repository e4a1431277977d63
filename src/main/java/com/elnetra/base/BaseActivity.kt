/*
 * Base for activities that pass their layout to AppCompatActivity's constructor, which sets it as
 * the content view.
 */
package com.elnetra.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** An activity whose content is [layoutId], reached through its view [binding]. */
abstract class BaseActivity<VB : ViewBinding>(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {
    abstract val binding: VB
}
