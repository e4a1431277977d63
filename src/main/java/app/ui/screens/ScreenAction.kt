/*
 * Bundles many small callbacks into one function object: type selects the branch, and owner is
 * cast to whatever that branch needs. Most branches take a UiResource and bind it into a banner
 * container of a particular fragment under a placement key. One branch turns a regex group index
 * into a MatchedGroup, and one renders a collection element for printing. A wrong owner or
 * argument type fails at the cast.
 */
package app.ui.screens

import admanager.UiResource
import alertui.AlertFragment
import collectionbase.BaseCollection
import com.elnetra.featurefirst.introv2.IntroV2NativeFullAdFragment
import com.elnetra.featurefirst.introv2.IntroV2Page1Fragment
import com.elnetra.featurefirst.introv2.IntroV2Page2Fragment
import com.elnetra.featurefirst.introv2.IntroV2Page3Fragment
import com.elnetra.featurefirst.introv3.IntroV3NativeFullAdFragment
import com.elnetra.featurefirst.introv3.IntroV3Page2Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page3Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page4Fragment
import introbinding.IntroV2NativeFullBinding
import introbinding.IntroV2Page1Binding
import introbinding.IntroV2Page2Binding
import introbinding.IntroV3NativeFullBinding
import intranges.Ranges
import java.util.regex.Matcher
import regexmatch.MatchGroups
import regexmatch.MatchedGroup

class ScreenAction(
    val owner: Any?,
    val type: Int
) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (type) {
            0 -> {
                // This uses the same placement key as NotifyActivateFragment's load and show
                // calls. The ad branches return Unit to fit the (Any?) -> Any? shape.
                val uiResource = it as UiResource
                val fragment = owner as NotifyActivateFragment
                val layoutBannerNative = fragment.binding.layoutBannerNative

                fragment.bindBannerNative(
                    layoutBannerNative,
                    uiResource,
                    "notification_activate_bottom"
                )
                Unit
            }

            1 -> {
                // Example: with pattern "(a)(b)?" against "a", group 1 has start 0 and end 1,
                // giving range 0 until 1 and the value "a". For group 2, matcher.start returns -1,
                // so the check below yields null.
                val index = it as Int
                val matchResult = (owner as MatchGroups).matchResult
                val matcher = matchResult.b as Matcher
                val range = Ranges.until(matcher.start(index), matcher.end(index))

                // A negative start means the group did not take part in the match
                if (range.first >= 0) {
                    val group: String = (matchResult.b as Matcher).group(index)
                    MatchedGroup(group, range)
                } else null
            }

            2 -> {
                // Identity is compared, not equality, so a collection that contains itself prints
                // a marker instead of recursing. A null element prints "null" through Kotlin's
                // toString on Any?.
                if (it === owner as BaseCollection<*>) {
                    "(this Collection)"
                } else it.toString()
            }

            3 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV2NativeFullAdFragment
                // This branch reads the binding through bindingDelegate with the property at index
                // 2 of bindingProperties. The IntroV2 page branches below use index 0 instead.
                val property = IntroV2NativeFullAdFragment.bindingProperties[2]
                val bannerContainer = (fragment.bindingDelegate.getValue(fragment, property) as IntroV2NativeFullBinding).layoutBannerNative

                fragment.bindBannerNative(
                    bannerContainer,
                    uiResource,
                    "intro_item_v2_full"
                )
                Unit
            }

            4 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV2Page1Fragment
                val property = IntroV2Page1Fragment.bindingProperties[0]
                val bannerContainer = (fragment.bindingDelegate.getValue(fragment, property) as IntroV2Page1Binding).layoutBannerNative

                // The three IntroV2 pages share the placement intro_v2_bottom and IntroV3 pages 2
                // to 4 share intro_v3_bottom, while each full-screen ad fragment has its own key.
                fragment.bindBannerNative(bannerContainer, uiResource, "intro_v2_bottom")
                Unit
            }

            5 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV2Page2Fragment
                val property = IntroV2Page2Fragment.bindingProperties[0]
                val bannerContainer = (fragment.bindingDelegate.getValue(fragment, property) as IntroV2Page2Binding).layoutBannerNative

                fragment.bindBannerNative(bannerContainer, uiResource, "intro_v2_bottom")
                Unit
            }

            6 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV2Page3Fragment
                val layoutBannerNative = fragment.binding.layoutBannerNative

                fragment.bindBannerNative(layoutBannerNative, uiResource, "intro_v2_bottom")
                Unit
            }

            7 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV3NativeFullAdFragment
                // As in the IntroV2 full-screen branch, the binding comes through the delegate at
                // index 2.
                val property = IntroV3NativeFullAdFragment.bindingProperties[2]
                val bannerContainer = (fragment.bindingDelegate.getValue(fragment, property) as IntroV3NativeFullBinding).layoutBannerNative

                fragment.bindBannerNative(
                    bannerContainer,
                    uiResource,
                    "intro_item_v3_full"
                )
                Unit
            }

            8 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV3Page2Fragment
                val layoutBannerNative = fragment.binding.layoutBannerNative

                fragment.bindBannerNative(layoutBannerNative, uiResource, "intro_v3_bottom")
                Unit
            }

            9 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV3Page3Fragment
                val layoutBannerNative = fragment.binding.layoutBannerNative

                fragment.bindBannerNative(layoutBannerNative, uiResource, "intro_v3_bottom")
                Unit
            }

            10 -> {
                val uiResource = it as UiResource
                val fragment = owner as IntroV3Page4Fragment
                val layoutBannerNative = fragment.binding.layoutBannerNative

                fragment.bindBannerNative(layoutBannerNative, uiResource, "intro_v3_bottom")
                Unit
            }

            else -> {
                // Every type above 10, and any negative type, binds an AlertFragment's inline
                // banner under alert_inline.
                val uiResource = it as UiResource
                val fragment = owner as AlertFragment
                val layoutBannerNativeInline = fragment.binding.layoutBannerNativeInline

                fragment.bindBannerNative(
                    layoutBannerNativeInline,
                    uiResource,
                    "alert_inline"
                )
                Unit
            }
        }
    }
}
