/*
 * Binds the arrange screen's LinearLayoutCompat root and its toolbar, left icon, sound
 * RecyclerView, apply button and banner container. bind resolves each view by id and fails with a
 * NullPointerException naming any missing id.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.google.android.material.button.MaterialButton
import featuremain.R

/** The views of fragment_arrange (ArrangeFragment). */
class FragmentArrangeBinding(
    private val rootView: LinearLayoutCompat,
    val ivLeft: AppCompatImageView,
    val layoutBannerNative: BannerNativeContainerLayout,
    val layoutToolbar: LinearLayoutCompat,
    val rvSound: RecyclerView,
    val tvApply: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView

    companion object {
        fun bind(view: View): FragmentArrangeBinding {
            // find is generic, so each call takes its type from the constructor parameter it
            // fills. A found view of another class throws ClassCastException at that call.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            return FragmentArrangeBinding(
                view as LinearLayoutCompat, find(R.id.iv_left), find(R.id.layout_banner_native),
                find(R.id.layout_toolbar), find(R.id.rv_sound), find(R.id.tvApply),
            )
        }
    }
}
