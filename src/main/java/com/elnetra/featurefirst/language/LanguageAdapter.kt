/*
 * Adapter for a list of language rows in a picker screen. createBinding styles each new row once
 * from the constructor flags, and bindItem fills in one LanguageItem and its click handling.
 * onBindViewHolder catches the two payload keys to make small visual updates instead of a full
 * rebind. Tapping an unselected row hands the item to callback. It then sends
 * PAYLOAD_UPDATE_FILE_NAME to every position in adapterList, which resets every row to its
 * unselected look.
 */
package com.elnetra.featurefirst.language

import app.ui.makeGone
import app.ui.makeVisible
import app.ui.setVisible
import config.AdapterConfig
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingAdapter
import adapter.BindingHolder
import style.ItemLanguageBackgroundStyle
import java.util.Locale
import com.elnetra.featurefirst.R.color as ColorIds
import com.elnetra.featurefirst.R.dimen as DimenIds
import com.elnetra.featurefirst.R.drawable as DrawableIds
import com.elnetra.featurefirst.R.font as FontIds
import databinding.ItemSupportedLanguageBinding
import languagelist.LanguageCallback
import languagelist.LanguageDiffCallback

class LanguageAdapter(
    private val activity: LanguageActivity,
    config: AdapterConfig,
    private val itemLanguageBackgroundStyle: ItemLanguageBackgroundStyle,
    private val isFlagFirst: Boolean,
    private val isCompact: Boolean,
) :
    BindingAdapter<ItemSupportedLanguageBinding>(config, LanguageDiffCallback()) {
    /**
     * Payload keys read by onBindViewHolder. Only the first payload in the list is checked, so a
     * key sent behind some other payload falls through to a full rebind.
     */
    companion object {
        const val PAYLOAD_UPDATE_FILE_NAME = "PAYLOAD_UPDATE_FILE_NAME"
        const val PAYLOAD_HIDE_FINGER_ANIM = "PAYLOAD_HIDE_FINGER_ANIM"
    }

    /**
     * Receives the tapped item. If it is null, a tap still sends the clear-selection payload to
     * all rows, but nothing is submitted.
     */
    var callback: LanguageCallback? = null
    override fun createBinding(
        viewGroup: ViewGroup,
        viewType: Int,
    ): ItemSupportedLanguageBinding {
        return ItemSupportedLanguageBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        ).apply {
            // Compact rows show the secondary line with the locale's display name and use 18dp
            // primary text. Other rows hide that line and use 20dp. getDimensionPixelSize already
            // returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a second time.
            if (isCompact) {
                tvSecondary.makeVisible()
                tvPrimary.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimensionPixelSize(DimenIds._18dp)
                        .toFloat()
                )
            } else {
                tvSecondary.makeGone()
                tvPrimary.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimensionPixelSize(DimenIds._20dp)
                        .toFloat()
                )
            }
            // Exactly one of the flag image and the radio button is visible, and which one is
            // fixed for the adapter's lifetime.
            if (isFlagFirst) {
                ivFlag.makeVisible()
                radioButton.makeGone()
            } else {
                ivFlag.makeGone()
                radioButton.makeVisible()
            }
            // The style is applied at inflation only, so changing it later means creating a new
            // adapter.
            when (itemLanguageBackgroundStyle) {
                ItemLanguageBackgroundStyle.Default -> {
                    layoutContainer.setBackgroundResource(
                        DrawableIds.bg_item_language
                    )
                    tvPrimary.setTextColor(
                        ContextCompat.getColor(
                            activity, ColorIds.text_color_change_language_item
                        )
                    )
                    tvSecondary.setTextColor(
                        ContextCompat.getColor(
                            activity, ColorIds.text_color_change_language_secondary_item
                        )
                    )
                    radioButton.setImageResource(
                        DrawableIds.ic_radio_button_language_selector
                    )
                }

                ItemLanguageBackgroundStyle.Stroke -> {
                    layoutContainer.setBackgroundResource(
                        DrawableIds.bg_item_language_stroke
                    )
                    tvPrimary.setTextColor(
                        ContextCompat.getColor(
                            activity, ColorIds.text_color_change_language_item_stroke
                        )
                    )
                    tvSecondary.setTextColor(
                        ContextCompat.getColor(
                            activity, ColorIds.text_color_change_language_secondary_item_stroke
                        )
                    )
                    radioButton.setImageResource(
                        DrawableIds.ic_radio_button_language_stroke_selector
                    )
                }
            }
        }
    }

    override fun bindItem(
        binding: ItemSupportedLanguageBinding, item: Any?, holder: BindingHolder
    ) {
        // Throws ClassCastException if adapterList holds anything other than LanguageItem.
        val item = item as LanguageItem
        val tvPrimary = binding.tvPrimary
        // Set on every bind because recycled holders can move between RTL and LTR items.
        binding.root.layoutDirection = if (item.direction == LanguageItem.Direction.Rtl) {
            View.LAYOUT_DIRECTION_RTL
        } else {
            View.LAYOUT_DIRECTION_LTR
        }
        binding.ivFingerAnim.setVisible(item.showFingerAnim)
        // If the font fails to load, the exception is ignored and the view keeps its previous
        // typeface. The text still shows, just possibly with the wrong weight.
        try {
            tvPrimary.typeface = ResourcesCompat.getFont(
                activity,
                if (item.isSelected) FontIds.inter_semibold
                else FontIds.inter_medium
            )
        } catch (_: Exception) {
        }
        // Selection is mirrored onto the container and all three child views so their selector
        // drawables and colors change together.
        binding.ivFlag.setImageResource(item.flagRes)
        binding.layoutContainer.isSelected = item.isSelected
        tvPrimary.isSelected = item.isSelected
        binding.tvSecondary.isSelected = item.isSelected
        binding.radioButton.isSelected = item.isSelected
        tvPrimary.text = item.name
        // Only the first two parts of the code are used. For example, "pt-BR" becomes Locale("pt",
        // "BR"), while "en" goes to the else branch as Locale("en"). displayName is rendered in
        // the device's default locale.
        val code = item.code.split("-")
        binding.tvSecondary.text =
            if (code.size > 1) {
                Locale(code[0], code[1])
            } else {
                Locale(item.code)
            }.displayName
        binding.root.setOnClickListener {
            // Tapping the already-selected row does nothing and sends no notification.
            if (item.isSelected) return@setOnClickListener
            callback?.onSubmit(item)
            // Clear the selection state of every row; the new selection is bound afterwards
            notifyItemRangeChanged(
                0, adapterList.size, PAYLOAD_UPDATE_FILE_NAME
            )
        }
    }

    override fun getItemId(position: Int): Long {
        // Derives the row id from the hash of the language code, so two items with the same code
        // get the same id.
        return (adapterList[position] as LanguageItem).code.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val holder = holder as BindingHolder
        val binding = holder.binding as ItemSupportedLanguageBinding
        // An empty payload list gives null here, which falls through to the superclass for a full
        // bind.
        when (payloads.getOrNull(0)) {
            PAYLOAD_HIDE_FINGER_ANIM -> {
                binding.ivFingerAnim.makeGone()
            }

            // Resets only the selection visuals, the finger animation and the font. Text, flag and
            // the click listener stay as bound, and inter_medium matches what bindItem uses for
            // unselected rows.
            PAYLOAD_UPDATE_FILE_NAME -> {
                binding.layoutContainer.isSelected = false
                binding.tvPrimary.isSelected = false
                binding.tvSecondary.isSelected = false
                binding.radioButton.isSelected = false
                binding.ivFingerAnim.makeGone()
                try {
                    binding.tvPrimary.typeface = ResourcesCompat.getFont(
                        binding.root.context, FontIds.inter_medium
                    )
                } catch (_: Exception) {
                }
            }

            else -> {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }
}
