package M6

import app.ads.state.UiResource

// The ad slot always uses the same id, idInt and viewType; they are constructor
// properties so that equals, hashCode and toString cover them.
data class AdsSound private constructor(
    override val id: String,
    override val idInt: Int,
    override val viewType: Int,
    var adsUiResource: UiResource
) : SoundItem() {

    /**
     * Fixes id "ads", idInt 999 and viewType 2, so the ad slot's viewType differs from a
     * SoundModel's 1.
     */
    constructor(adsUiResource: UiResource) : this("ads", 999, 2, adsUiResource)
}
