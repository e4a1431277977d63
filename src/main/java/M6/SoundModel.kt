/*
 * Defines a fixed catalogue of 21 playable sound entries and two lookup tables for finding an
 * entry by its string id or by its numeric id. Each entry is built through the public secondary
 * constructor, which fixes the view type and unlock flag, so only the id, number, label, icon and
 * audio resource differ between sounds. Both maps are filled from the same private instances in
 * the companion, so a lookup by either key returns the identical object. Because it shares the
 * SoundItem base with AdsSound, a list can mix sounds with the ad slot and tell them apart by
 * viewType.
 */
package M6

import app.R.drawable as DrawableIds
import app.inject.RawRes
import app.R.string as StringIds

/**
 * The primary constructor is private, so code outside this class cannot choose viewType or
 * isUnlock. Because this is a data class, equals, hashCode and toString compare and print all
 * seven properties.
 */
data class SoundModel private constructor(
    override val id: String,
    override val idInt: Int,
    override val viewType: Int,
    val name: Int,
    val image: Int,
    val linkSound: Int,
    val isUnlock: Boolean
) : SoundItem() {

    /**
     * Fixes viewType to 1, which keeps sound rows apart from the ad slot's 2, and sets isUnlock to
     * false. The name, image and linkSound values are resource ids taken from the string, drawable
     * and RawRes classes.
     */
    constructor(id: String, idInt: Int, name: Int, image: Int, linkSound: Int) :
        this(id, idInt, 1, name, image, linkSound, false)

    /**
     * Each entry is created once, when the companion is first used. Those shared instances are the
     * values returned by both maps below.
     */
    companion object {
        // The idInt values run from 1 for ambulance up to 21 for truck with no gaps. A new sound
        // needs a new unique id and idInt, plus a line in each map.
        private val ambulance = SoundModel(
            "ambulance", 1, StringIds.all_sound_ambulance, DrawableIds.ic_all_ambulance, RawRes.audio_abulance)
        private val alarm1 = SoundModel(
            "alarm_1", 2, StringIds.all_sound_alarm_1, DrawableIds.ic_all_alarm_1, RawRes.audio_alarm_1)
        private val alarm2 = SoundModel(
            "alarm_2", 3, StringIds.all_sound_alarm_2, DrawableIds.ic_all_alarm_2, RawRes.audio_alarm_2)
        private val alarm3 = SoundModel(
            "alarm_3", 4, StringIds.all_sound_alarm_3, DrawableIds.ic_all_alarm_3, RawRes.audio_alarm_3)
        private val alarm4 = SoundModel(
            "alarm_4", 5, StringIds.all_sound_alarm_4, DrawableIds.ic_all_alarm_4, RawRes.audio_alarm_4)
        private val fireAlarm = SoundModel(
            "fire_alarm", 6, StringIds.all_sound_fire_alarm, DrawableIds.ic_all_fire_alarm, RawRes.audio_fire_alarm)
        private val ghost1 = SoundModel(
            "ghost_1", 7, StringIds.all_sound_ghost_1, DrawableIds.ic_all_ghost_1, RawRes.audio_ghost_1)
        private val ghost2 = SoundModel(
            "ghost_2", 8, StringIds.all_sound_ghost_2, DrawableIds.ic_all_ghost_2, RawRes.audio_ghost_2)
        private val ghost3 = SoundModel(
            "ghost_3", 9, StringIds.all_sound_ghost_3, DrawableIds.ic_all_ghost_3, RawRes.audio_ghost_3)
        private val grenade = SoundModel(
            "grenade", 10, StringIds.all_sound_grenade, DrawableIds.ic_all_grenade, RawRes.audio_grenade)
        private val dog = SoundModel(
            "dog", 11, StringIds.all_sound_dog, DrawableIds.ic_all_dog, RawRes.audio_dog)
        private val gun = SoundModel(
            "gun", 12, StringIds.all_sound_gun, DrawableIds.ic_all_gun, RawRes.audio_gun)
        private val police = SoundModel(
            "police", 13, StringIds.all_sound_police, DrawableIds.ic_all_police, RawRes.audio_police)
        private val police2 = SoundModel(
            "police_2", 14, StringIds.all_sound_police_2, DrawableIds.ic_all_police_2, RawRes.audio_police_2)
        private val airHorn = SoundModel(
            "air_horn", 15, StringIds.all_sound_air_horn, DrawableIds.ic_all_air_horn, RawRes.audio_air_horn)
        private val cat = SoundModel(
            "cat", 16, StringIds.all_sound_cat, DrawableIds.ic_all_cat, RawRes.audio_cat)
        private val devil = SoundModel(
            "devil", 17, StringIds.all_sound_devil, DrawableIds.ic_all_devil, RawRes.audio_devil)
        private val halloween = SoundModel(
            "halloween", 18, StringIds.all_sound_halloween, DrawableIds.ic_all_halloween, RawRes.audio_halloween)
        private val laughing = SoundModel(
            "laughing", 19, StringIds.all_sound_laughing, DrawableIds.ic_all_laughing, RawRes.audio_laughing)
        private val lion = SoundModel(
            "lion", 20, StringIds.all_sound_lion, DrawableIds.ic_all_lion, RawRes.audio_lion)
        private val truck = SoundModel(
            "truck", 21, StringIds.all_sound_truck, DrawableIds.ic_all_truck, RawRes.audio_truck)

        // Keyed by the string id. mapOf keeps insertion order, so iterating it yields the sounds
        // from ambulance to truck. If two entries shared an id, the later one would silently
        // replace the earlier. A lookup with an unknown id returns null.
        val modelsByName = mapOf(
            ambulance.id to ambulance,
            alarm1.id to alarm1,
            alarm2.id to alarm2,
            alarm3.id to alarm3,
            alarm4.id to alarm4,
            fireAlarm.id to fireAlarm,
            ghost1.id to ghost1,
            ghost2.id to ghost2,
            ghost3.id to ghost3,
            grenade.id to grenade,
            dog.id to dog,
            gun.id to gun,
            police.id to police,
            police2.id to police2,
            airHorn.id to airHorn,
            cat.id to cat,
            devil.id to devil,
            halloween.id to halloween,
            laughing.id to laughing,
            lion.id to lion,
            truck.id to truck,
        )

        // Keyed by idInt and holds the same 21 instances, so modelsById[1] and
        // modelsByName["ambulance"] are the same object. Adding a sound to only one of the two
        // maps makes the lookups disagree.
        val modelsById = mapOf(
            ambulance.idInt to ambulance,
            alarm1.idInt to alarm1,
            alarm2.idInt to alarm2,
            alarm3.idInt to alarm3,
            alarm4.idInt to alarm4,
            fireAlarm.idInt to fireAlarm,
            ghost1.idInt to ghost1,
            ghost2.idInt to ghost2,
            ghost3.idInt to ghost3,
            grenade.idInt to grenade,
            dog.idInt to dog,
            gun.idInt to gun,
            police.idInt to police,
            police2.idInt to police2,
            airHorn.idInt to airHorn,
            cat.idInt to cat,
            devil.idInt to devil,
            halloween.idInt to halloween,
            laughing.idInt to laughing,
            lion.idInt to lion,
            truck.idInt to truck,
        )
    }
}
