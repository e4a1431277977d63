package com.elnetra.base.config.remote.model.configscreen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * is_show_guideline: show guideline or not
 * selected_sound_key_default: default selected sound key
 * list_of_sound_keys: all keys of sounds used on app
 * is_show_active_notify_screen: show active notify screen on app or not
 * is_show_deactivate_screen_from_on_off_home: show deactivate screen from on/off home or not
 * t1, t2, t3: config of country tiers 1, 2 and 3
 * au and the keys below: config for each country code
 */

@JsonClass(generateAdapter = true)
class ConfigScreenHomeModel(
    @Json(name = "is_show_guideline") val isShowGuideline: Boolean?,
    @Json(name = "selected_sound_key_default") val selectedKeyDefault: String?,
    @Json(name = "list_of_sound_keys") val listOfSoundKeys: List<String>?, // All key of sound used on app
    @Json(name = "is_show_active_notify_screen") val isShowActiveNotifyScreen: Boolean?,
    @Json(name = "is_show_deactivate_screen_from_on_off_home") val isShowDeactivateScreenFromOnOffHome: Boolean?,
    @Json(name = "t1") val tier1: ConfigScreenHomeModel?,
    @Json(name = "t2") val tier2: ConfigScreenHomeModel?,
    @Json(name = "t3") val tier3: ConfigScreenHomeModel?,
    @Json(name = "au") private val au: ConfigScreenHomeModel?,
    @Json(name = "at") private val at: ConfigScreenHomeModel?, //Austria
    @Json(name = "be") private val be: ConfigScreenHomeModel?, //Belgium,
    @Json(name = "ca") private val ca: ConfigScreenHomeModel?, //Canada
    @Json(name = "dk") private val dk: ConfigScreenHomeModel?, //Denmark
    @Json(name = "fi") private val fi: ConfigScreenHomeModel?, //Finland
    @Json(name = "fr") private val fr: ConfigScreenHomeModel?, //France
    @Json(name = "de") private val de: ConfigScreenHomeModel?, //Germany
    @Json(name = "ie") private val ie: ConfigScreenHomeModel?, //Ireland
    @Json(name = "it") private val it: ConfigScreenHomeModel?, //Italy
    @Json(name = "lu") private val lu: ConfigScreenHomeModel?, //Luxembourg
    @Json(name = "nl") private val nl: ConfigScreenHomeModel?, //Netherlands
    @Json(name = "nz") private val nz: ConfigScreenHomeModel?, //New Zealand
    @Json(name = "no") private val no: ConfigScreenHomeModel?, //Norway
    @Json(name = "es") private val es: ConfigScreenHomeModel?, //Spain
    @Json(name = "se") private val se: ConfigScreenHomeModel?, //Sweden
    @Json(name = "ch") private val ch: ConfigScreenHomeModel?, //Switzerland
    @Json(name = "gb") private val gb: ConfigScreenHomeModel?, //United Kingdom
    @Json(name = "us") private val us: ConfigScreenHomeModel?, //United States
    @Json(name = "ad") private val ad: ConfigScreenHomeModel?, //Andorra
    @Json(name = "ar") private val ar: ConfigScreenHomeModel?, //Argentina
    @Json(name = "bs") private val bs: ConfigScreenHomeModel?, //Bahamas
    @Json(name = "by") private val by: ConfigScreenHomeModel?, //Belarus
    @Json(name = "bo") private val bo: ConfigScreenHomeModel?, //Bolivia
    @Json(name = "ba") private val ba: ConfigScreenHomeModel?, //Bosnia and Herzegovina
    @Json(name = "br") private val br: ConfigScreenHomeModel?, //Brazil
    @Json(name = "bn") private val bn: ConfigScreenHomeModel?, //Brunei Darussalam
    @Json(name = "bg") private val bg: ConfigScreenHomeModel?, //Bulgaria
    @Json(name = "cl") private val cl: ConfigScreenHomeModel?, //Chile
    @Json(name = "cn") private val cn: ConfigScreenHomeModel?, //China
    @Json(name = "co") private val co: ConfigScreenHomeModel?, //Colombia
    @Json(name = "cr") private val cr: ConfigScreenHomeModel?, //Costa Rica
    @Json(name = "hr") private val hr: ConfigScreenHomeModel?, //Croatia
    @Json(name = "cy") private val cy: ConfigScreenHomeModel?, //Cyprus
    @Json(name = "cz") private val cz: ConfigScreenHomeModel?, //Czech Republic
    @Json(name = "do") private val `do`: ConfigScreenHomeModel?, //Dominican Republic
    @Json(name = "ec") private val ec: ConfigScreenHomeModel?, //Ecuador
    @Json(name = "eg") private val eg: ConfigScreenHomeModel?, //Egypt
    @Json(name = "ee") private val ee: ConfigScreenHomeModel?, //Estonia
    @Json(name = "fj") private val fj: ConfigScreenHomeModel?, //Fiji
    @Json(name = "gr") private val gr: ConfigScreenHomeModel?, //Greece
    @Json(name = "gy") private val gy: ConfigScreenHomeModel?, //Guyana
    @Json(name = "hk") private val hk: ConfigScreenHomeModel?, //Hong Kong
    @Json(name = "hu") private val hu: ConfigScreenHomeModel?, //Hungary
    @Json(name = "is") private val `is`: ConfigScreenHomeModel?, //Iceland
    @Json(name = "id") private val id: ConfigScreenHomeModel?, //Indonesia
    @Json(name = "il") private val il: ConfigScreenHomeModel?, //Israel
    @Json(name = "jp") private val jp: ConfigScreenHomeModel?, //Japan
    @Json(name = "kz") private val kz: ConfigScreenHomeModel?, //Kazakhstan
    @Json(name = "lv") private val lv: ConfigScreenHomeModel?, //Latvia
    @Json(name = "lt") private val lt: ConfigScreenHomeModel?, //Lithuania
    @Json(name = "mo") private val mo: ConfigScreenHomeModel?, //Macau
    @Json(name = "my") private val my: ConfigScreenHomeModel?, //Malaysia
    @Json(name = "mt") private val mt: ConfigScreenHomeModel?, //Malta
    @Json(name = "mx") private val mx: ConfigScreenHomeModel?, //Mexico
    @Json(name = "me") private val me: ConfigScreenHomeModel?, //Montenegro
    @Json(name = "ma") private val ma: ConfigScreenHomeModel?, //Morocco
    @Json(name = "np") private val np: ConfigScreenHomeModel?, //Nepal
    @Json(name = "om") private val om: ConfigScreenHomeModel?, //Oman
    @Json(name = "pa") private val pa: ConfigScreenHomeModel?, //Panama
    @Json(name = "py") private val py: ConfigScreenHomeModel?, //Paraguay
    @Json(name = "pe") private val pe: ConfigScreenHomeModel?, //Peru
    @Json(name = "ph") private val ph: ConfigScreenHomeModel?, //Philippines
    @Json(name = "pl") private val pl: ConfigScreenHomeModel?, //Poland
    @Json(name = "pt") private val pt: ConfigScreenHomeModel?, //Portugal
    @Json(name = "pr") private val pr: ConfigScreenHomeModel?, //Puerto Rico
    @Json(name = "qa") private val qa: ConfigScreenHomeModel?, //Qatar
    @Json(name = "kr") private val kr: ConfigScreenHomeModel?, //Republic of Korea
    @Json(name = "ro") private val ro: ConfigScreenHomeModel?, //Romania
    @Json(name = "ru") private val ru: ConfigScreenHomeModel?, //Russian Federation
    @Json(name = "sa") private val sa: ConfigScreenHomeModel?, //Saudi Arabia
    @Json(name = "rs") private val rs: ConfigScreenHomeModel?, //Serbia
    @Json(name = "sg") private val sg: ConfigScreenHomeModel?, //Singapore
    @Json(name = "sk") private val sk: ConfigScreenHomeModel?, //Slovakia
    @Json(name = "si") private val si: ConfigScreenHomeModel?, //Slovenia
    @Json(name = "za") private val za: ConfigScreenHomeModel?, //South Africa
    @Json(name = "th") private val th: ConfigScreenHomeModel?, //Thailand
    @Json(name = "tr") private val tr: ConfigScreenHomeModel?, //Turkey
    @Json(name = "ua") private val ua: ConfigScreenHomeModel?, //Ukraine
    @Json(name = "ae") private val ae: ConfigScreenHomeModel?, //United Arab Emirates
    @Json(name = "uy") private val uy: ConfigScreenHomeModel?, //Uruguay
    @Json(name = "vu") private val vu: ConfigScreenHomeModel?, //Vanuatu
    @Json(name = "al") private val al: ConfigScreenHomeModel?, //Albania
    @Json(name = "dz") private val dz: ConfigScreenHomeModel?, //Algeria
    @Json(name = "ao") private val ao: ConfigScreenHomeModel?, //Angola
    @Json(name = "am") private val am: ConfigScreenHomeModel?, //Armenia
    @Json(name = "az") private val az: ConfigScreenHomeModel?, //Azerbaijan
    @Json(name = "bh") private val bh: ConfigScreenHomeModel?, //Bahrain
    @Json(name = "bd") private val bd: ConfigScreenHomeModel?, //Bangladesh
    @Json(name = "bb") private val bb: ConfigScreenHomeModel?, //Barbados
    @Json(name = "bz") private val bz: ConfigScreenHomeModel?, //Belize
    @Json(name = "bj") private val bj: ConfigScreenHomeModel?, //Benin
    @Json(name = "bw") private val bw: ConfigScreenHomeModel?, //Botswana
    @Json(name = "bf") private val bf: ConfigScreenHomeModel?, //Burkina Faso
    @Json(name = "bi") private val bi: ConfigScreenHomeModel?, //Burundi
    @Json(name = "kh") private val kh: ConfigScreenHomeModel?, //Cambodia
    @Json(name = "cm") private val cm: ConfigScreenHomeModel?, //Cameroon
    @Json(name = "cv") private val cv: ConfigScreenHomeModel?, //Cape Verde
    @Json(name = "td") private val td: ConfigScreenHomeModel?, //Chad
    @Json(name = "km") private val km: ConfigScreenHomeModel?, //Comoros
    @Json(name = "cd") private val cd: ConfigScreenHomeModel?, //Congo, Democratic Republic of the
    @Json(name = "cg") private val cg: ConfigScreenHomeModel?, //Congo, People's Republic of the
    @Json(name = "sv") private val sv: ConfigScreenHomeModel?, //El Salvador
    @Json(name = "et") private val et: ConfigScreenHomeModel?, //Ethiopia
    @Json(name = "ga") private val ga: ConfigScreenHomeModel?, //Gabon
    @Json(name = "ge") private val ge: ConfigScreenHomeModel?, //Georgia
    @Json(name = "gt") private val gt: ConfigScreenHomeModel?, //Guatemala
    @Json(name = "gn") private val gn: ConfigScreenHomeModel?, //Guinea
    @Json(name = "gw") private val gw: ConfigScreenHomeModel?, //Guinea-Bissau
    @Json(name = "ht") private val ht: ConfigScreenHomeModel?, //Haiti
    @Json(name = "hn") private val hn: ConfigScreenHomeModel?, //Honduras
    @Json(name = "in") private val `in`: ConfigScreenHomeModel?, //India
    @Json(name = "jm") private val jm: ConfigScreenHomeModel?, //Jamaica
    @Json(name = "jo") private val jo: ConfigScreenHomeModel?, //Jordan
    @Json(name = "ke") private val ke: ConfigScreenHomeModel?, //Kenya
    @Json(name = "kw") private val kw: ConfigScreenHomeModel?, //Kuwait
    @Json(name = "kg") private val kg: ConfigScreenHomeModel?, //Kyrgyzstan
    @Json(name = "la") private val la: ConfigScreenHomeModel?, //Lao People's Democratic Republic
    @Json(name = "lb") private val lb: ConfigScreenHomeModel?, //Lebanon
    @Json(name = "ls") private val ls: ConfigScreenHomeModel?, //Lesotho
    @Json(name = "mk") private val mk: ConfigScreenHomeModel?, //Macedonia, the Former Yugoslav Republic of
    @Json(name = "mg") private val mg: ConfigScreenHomeModel?, //Madagascar
    @Json(name = "ml") private val ml: ConfigScreenHomeModel?, //Mali
    @Json(name = "mr") private val mr: ConfigScreenHomeModel?, //Mauritania
    @Json(name = "mu") private val mu: ConfigScreenHomeModel?, //Mauritius
    @Json(name = "md") private val md: ConfigScreenHomeModel?, //Moldova
    @Json(name = "mn") private val mn: ConfigScreenHomeModel?, //Mongolia
    @Json(name = "mz") private val mz: ConfigScreenHomeModel?, //Mozambique
    @Json(name = "na") private val na: ConfigScreenHomeModel?, //Namibia
    @Json(name = "ni") private val ni: ConfigScreenHomeModel?, //Nicaragua
    @Json(name = "ne") private val ne: ConfigScreenHomeModel?, //Niger
    @Json(name = "ng") private val ng: ConfigScreenHomeModel?, //Nigeria
    @Json(name = "pk") private val pk: ConfigScreenHomeModel?, //Pakistan
    @Json(name = "sn") private val sn: ConfigScreenHomeModel?, //Senegal
    @Json(name = "lk") private val lk: ConfigScreenHomeModel?, //Sri Lanka
    @Json(name = "sr") private val sr: ConfigScreenHomeModel?, //Suriname
    @Json(name = "sz") private val sz: ConfigScreenHomeModel?, //Swaziland
    @Json(name = "tj") private val tj: ConfigScreenHomeModel?, //Tajikistan
    @Json(name = "tz") private val tz: ConfigScreenHomeModel?, //Tanzania
    @Json(name = "tg") private val tg: ConfigScreenHomeModel?, //Togo
    @Json(name = "tt") private val tt: ConfigScreenHomeModel?, //Trinidad and Tobago
    @Json(name = "tn") private val tn: ConfigScreenHomeModel?, //Tunisia
    @Json(name = "tm") private val tm: ConfigScreenHomeModel?, //Turkmenistan
    @Json(name = "ug") private val ug: ConfigScreenHomeModel?, //Uganda
    @Json(name = "uz") private val uz: ConfigScreenHomeModel?, //Uzbekistan
    @Json(name = "vn") private val vn: ConfigScreenHomeModel?, //Vietnam
    @Json(name = "zm") private val zm: ConfigScreenHomeModel?, //Zambia
)
