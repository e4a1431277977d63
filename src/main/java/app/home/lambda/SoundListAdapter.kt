/*
 * Shows a list that mixes sound rows and ad rows, choosing the layout from each item's viewType
 * and binding by the item's class. Row sizes come from itemWidth and imageSize at inflation time,
 * so both must be set before rows are created. Selection is kept in selectedId and updated in
 * place through string payloads, which avoids a full rebind. Recycled sound rows cancel their
 * pending icon loads.
 */
package app.home.lambda

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import app.adapter.ListAdapterBase
import app.adapter.ViewHolderBase
import app.ads.AdController
import app.ads.state.AdStateAdaptive
import app.ads.state.AdStateBanner
import app.ads.state.AdStateEmpty
import app.ads.state.AdStateMrec
import app.ads.state.AdStateSmallBanner
import app.ads.AdController as UnitResult
import java.util.concurrent.Executor as AsyncConfig
import com.bumptech.glide.RequestManager as GlideRequests
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.engine.DiskCacheStrategy as CachePolicy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ImageTransformOptions
import M6.AdsSound
import M6.SoundItem
import M6.SoundModel
import app.ui.makeGone
import app.ui.makeVisible
import app.ui.setClickAction
import app.ui.setVisible
import app.ui.binding.ItemSoundAdsBinding
import app.ui.binding.SoundItemBinding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide

class SoundListAdapter(
    val activity: FragmentActivity,
    val adLoader: UnitResult,
    config: AsyncConfig?
) : ListAdapterBase<SoundItem, ViewBinding>(config, HomeDiffCallback()) {

    /** Called with the tapped sound. */
    var onItemClick: ((SoundModel) -> Unit)? = null
    /** The arrange screen's drag start (ArrangeUpdater kind 1), handed the long-pressed row's holder. */
    var primaryLoader: ((Any?) -> Unit)? = null
    var secondaryLoader: ((Any?) -> Unit)? = null
    /**
     * Compared with each SoundModel id during a full bind, and replaced whenever a selection
     * payload arrives.
     */
    var selectedId: String = ""
    /**
     * Read only in createBinding. The value -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so an
     * unset width makes each sound row fill its parent. Changes made after inflation do not reach
     * rows that already exist.
     */
    var itemWidth = -1
    /**
     * Used as both the icon's width and height at inflation, and as the Glide override size when
     * binding.
     */
    var imageSize = -1

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun getItemId(position: Int): Long {
        // Derived from the string id's hashCode, so two different ids with equal hashes get the
        // same item id.
        return getItem(position).id.hashCode().toLong()
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // View type 1 is the sound row and every other type inflates the ad row. The casts in
        // bindItem rely on each item reporting a viewType that matches its class.
        return when (viewType) {
            1 -> {
                SoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    .also {
                        it.rootItemSound.layoutParams =
                            LinearLayoutCompat.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        it.ivIconSound.layoutParams = LinearLayoutCompat.LayoutParams(imageSize, imageSize)
                    }
            }
            else -> {
                ItemSoundAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    override fun bindItem(binding: ViewBinding, item: SoundItem, holder: ViewHolderBase<ViewBinding>) {
        when (item) {
            is SoundModel -> {
                binding.root.setOnLongClickListener(SoundItemLongClickListener(this, holder))
                (binding as SoundItemBinding).apply {
                    tvNameSound.isSelected = true
                    // item.name is a string resource id, resolved against the row's context.
                    tvNameSound.text = rootItemSound.context.getText(item.name)
                    ImageLoader.with(ivIconSound)
                        .load(item.image)
                        .centerCrop()
                        .diskCacheStrategy(CachePolicy.ALL)
                        .dontAnimate()
                        .transition(ImageTransformOptions.withCrossFade())
                        .override(imageSize, imageSize)
                        .into(ivIconSound)
                    // Re-evaluated on every full bind, so a recycled row does not keep the
                    // highlight of the item it showed before.
                    rootItemSound.isSelected = item.id == selectedId
                    ivSelected.setVisible(item.id == selectedId)
                    rootItemSound.setClickAction { onItemClick?.invoke(item) }
                }
            }
            is AdsSound -> {
                (binding as ItemSoundAdsBinding).apply {
                    val layoutParams = topBannerContainer.layoutParams
                    // Empty and unrecognised ad states collapse the top container to height 0;
                    // every other state lets it wrap its content.
                    when (val adState = item.adsUiResource) {
                        is AdStateEmpty -> {
                            layoutParams.height = 0
                        }

                        is AdStateBanner -> {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            (adLoader as AdController).showBannerNative(
                                activity,
                                bottomBannerContainer,
                                adState.slot
                            )
                            // The controller is called with the slot first, and then the state's
                            // ad view and place are attached to the same bottom container.
                            bottomBannerContainer.setAdView(adState.adView, adState.place)
                        }

                        is AdStateSmallBanner -> {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            bottomBannerContainer.setAdSize(adState.adSize)
                        }

                        is AdStateAdaptive -> {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            bottomBannerContainer.setAdSize(adState.adSize)
                        }

                        is AdStateMrec -> {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            (adLoader as AdController).showBannerNative(
                                activity,
                                bottomBannerContainer,
                                adState.slot
                            )
                            // The MREC state follows the same order as the banner state, but
                            // attaches a native ad instead of an ad view.
                            bottomBannerContainer.setNativeAd(adState.nativeAd, adState.place)
                        }

                        else -> {
                            layoutParams.height = 0
                        }
                    }
                    // Reassigning the changed params makes the view request a layout, so the new
                    // height takes effect.
                    topBannerContainer.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolderBase<ViewBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. A missing, blank or non-string payload falls back to a
        // full bind.
        val type = payloads.getOrNull(0) as? String
        if (type.isNullOrBlank()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Assumes selection payloads are only sent for sound rows; on an ad row this cast throws
        // ClassCastException.
        val binding = holder.binding as SoundItemBinding
        val unselect = type == "PAYLOAD_UNSELECT_ITEM"
        if (unselect) {
            binding.rootItemSound.isSelected = false
            binding.ivSelected.makeGone()
            return
        }
        // Any other non-blank string is taken as the newly selected id. For example, payload
        // "rain" marks this row selected and sets selectedId to "rain".
        binding.rootItemSound.isSelected = true
        binding.ivSelected.makeVisible()
        selectedId = type
    }

    override fun onViewRecycled(holder: ViewHolderBase<ViewBinding>) {
        val binding = holder.binding
        if (binding is SoundItemBinding) {
            val imageView: AppCompatImageView = binding.ivIconSound
            // Glide rejects requests tied to a destroyed activity, so the clear is skipped in that
            // case. Otherwise it cancels the icon load so the image cannot land on the reused
            // view.
            if (!activity.isDestroyed) {
                val context = imageView.context
                val glide = Glide.with(context) as GlideRequests
                glide.clear(imageView)
            }
        }
        super.onViewRecycled(holder)
    }
}
