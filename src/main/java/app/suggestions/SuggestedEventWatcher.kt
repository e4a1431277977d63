/*
 * Watches focus changes in an activity's view tree and checks the text of fields that lose or gain
 * focus against a set of rules, collecting a parameter for each rule whose pattern and keywords
 * match. Focus events go through processView, which runs FocusCheckRunnable on the main thread.
 * The text matching itself happens in logMatchingEvents. Each step is wrapped in CrashGuard:
 * anything flagged as crashing is skipped, and a throwable is reported instead of reaching the
 * caller.
 */
package app.suggestions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import app.crash.CrashGuard
import app.viewtree.ViewHierarchyUtils
import com.facebook.appevents.B_2
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class SuggestedEventWatcher(activity: Activity) : ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Texts already checked; each distinct normalized text is evaluated once per watcher, and
     * nothing here removes entries.
     */
    val seenTexts: MutableSet<String> = mutableSetOf()
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holding the activity weakly lets it be garbage-collected while this listener is still
     * registered.
     */
    val activityRef: WeakReference<Activity> = WeakReference(activity)
    val started: AtomicBoolean = AtomicBoolean(false)

    fun processView(view: View) {
        if (CrashGuard.isCrashing(this)) return
        try {
            // The same runnable is used on both paths below, so its work runs on the main thread
            // either way.
            val task = FocusCheckRunnable(0, view, this)
            if (!CrashGuard.isCrashing(this)) {
                try {
                    // run right away on the main thread, otherwise hand over to it
                    if (Thread.currentThread() === Looper.getMainLooper().thread) {
                        task.run()
                    } else {
                        mainHandler.post(task)
                    }
                } catch (tr: Throwable) {
                    CrashGuard.reportCrash(this, tr)
                }
            }
        } catch (tr: Throwable) {
            CrashGuard.reportCrash(this, tr)
        }
    }

    fun logMatchingEvents(view: View) {
        val helper: EventHelper = Companion.helper
        if (CrashGuard.isCrashing(this)) return
        // A view that is not an EditText fails the cast; the error is reported and the method
        // returns.
        val normalizedText = try {
            (view as EditText).text.toString().trim().lowercase(Locale.getDefault())
        } catch (tr: Throwable) {
            CrashGuard.reportCrash(this, tr)
            return
        }
        if (normalizedText.isEmpty()) return
        val parameters: HashMap<String?, String?>
        val currentTexts: List<String>?
        val ruleIterator: Iterator<SuggestedEventRule>
        try {
            // Texts already seen and texts longer than 100 characters end the check before any
            // rule runs.
            if (seenTexts.contains(normalizedText) || normalizedText.length > 100) return
            seenTexts.add(normalizedText)
            parameters = HashMap()
            currentTexts = EventViewUtils.collectTexts(view)
            // Copying into a HashSet drops duplicate rules and leaves the evaluation order
            // unspecified.
            ruleIterator = SuggestedEventRule.rules().toHashSet().iterator()
        } catch (tr: Throwable) {
            CrashGuard.reportCrash(this, tr)
            return
        }
        var parentTexts: ArrayList<String>? = null
        while (true) {
            val rule: SuggestedEventRule
            val textToCheck: String
            val ruleCrashing: Boolean
            try {
                if (!ruleIterator.hasNext()) {
                    // Once every rule has been tried, the collected parameters are passed on in a
                    // single call.
                    B_2.a(parameters)
                    return
                }
                rule = ruleIterator.next()
                // For rule "r2", everything except digits and dots is stripped. For example,
                // "total: 12.50" becomes "12.50", and that stripped text is also the value stored.
                textToCheck = if ("r2" == rule.eventName()) {
                    Regex("[^\\d.]").replace(normalizedText, "")
                } else {
                    normalizedText
                }
                ruleCrashing = CrashGuard.isCrashing(rule)
            } catch (tr: Throwable) {
                CrashGuard.reportCrash(this, tr)
                return
            }
            try {
                // a disabled rule has no pattern; the resulting NullPointerException ends the scan
                if ((if (ruleCrashing) null else rule.pattern)!!.length > 0) {
                    val pattern: String? = if (CrashGuard.isCrashing(rule)) null else rule.pattern
                    var matched = false
                    if (!CrashGuard.isCrashing(EventViewUtils::class.java)) {
                        try {
                            // Regex.matches requires the whole text to match. An invalid pattern
                            // throws, which is reported and counts as no match.
                            matched = Regex(pattern!!).matches(textToCheck)
                        } catch (tr: Throwable) {
                            CrashGuard.reportCrash(EventViewUtils::class.java, tr)
                        }
                    }
                    // A rule with an empty pattern skips this check and goes straight to the
                    // keywords.
                    if (!matched) continue
                }
                // Keywords are tried first against the view's own texts; sibling texts are
                // consulted only if that fails.
                if (EventViewUtils.containsAny(currentTexts, rule.keywords())) {
                    EventHelper.putParameter(helper, parameters, rule.eventName(), textToCheck)
                    continue
                }
                // Sibling texts are gathered lazily and, once gathered successfully, reused for
                // the remaining rules of this call.
                if (parentTexts == null) {
                    parentTexts = if (!CrashGuard.isCrashing(EventViewUtils::class.java)) {
                        try {
                            val siblingTexts = arrayListOf<String>()
                            val parentGroup = ViewHierarchyUtils.findParentGroup(view)
                            if (parentGroup != null) {
                                for (sibling in ViewHierarchyUtils.childViews(parentGroup)) {
                                    // The focused view itself is excluded, since its own texts
                                    // were already checked above.
                                    if (view !== sibling) {
                                        siblingTexts.addAll(EventViewUtils.instance.siblingTexts(sibling))
                                    }
                                }
                            }
                            siblingTexts
                        } catch (tr: Throwable) {
                            CrashGuard.reportCrash(EventViewUtils::class.java, tr)
                            null
                        }
                    } else {
                        null
                    }
                }
                if (EventViewUtils.containsAny(parentTexts, rule.keywords())) {
                    EventHelper.putParameter(helper, parameters, rule.eventName(), textToCheck)
                }
            } catch (tr: Throwable) {
                CrashGuard.reportCrash(this, tr)
                return
            }
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Old and new focus are processed separately, so a single focus change can trigger up to
        // two checks.
        if (CrashGuard.isCrashing(this)) return
        try {
            if (oldFocus != null) {
                processView(oldFocus)
            }
            if (newFocus != null) {
                processView(newFocus)
            }
        } catch (tr: Throwable) {
            CrashGuard.reportCrash(this, tr)
        }
    }

    companion object {
        @JvmField
        val cache: HashMap<Any?, Any?> = HashMap()

        /**
         * A single EventHelper shared by every watcher instance and passed to each putParameter
         * call.
         */
        @JvmField
        val helper: EventHelper = EventHelper(0)
    }
}
