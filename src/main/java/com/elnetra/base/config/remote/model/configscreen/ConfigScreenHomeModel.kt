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
    @Json(name = "au") val au: ConfigScreenHomeModel?,
    @Json(name = "at") val at: ConfigScreenHomeModel?, //Austria
    @Json(name = "be") val be: ConfigScreenHomeModel?, //Belgium,
    @Json(name = "ca") val ca: ConfigScreenHomeModel?, //Canada
    @Json(name = "dk") val dk: ConfigScreenHomeModel?, //Denmark
    @Json(name = "fi") val fi: ConfigScreenHomeModel?, //Finland
    @Json(name = "fr") val fr: ConfigScreenHomeModel?, //France
    @Json(name = "de") val de: ConfigScreenHomeModel?, //Germany
    @Json(name = "ie") val ie: ConfigScreenHomeModel?, //Ireland
    @Json(name = "it") val it: ConfigScreenHomeModel?, //Italy
    @Json(name = "lu") val lu: ConfigScreenHomeModel?, //Luxembourg
    @Json(name = "nl") val nl: ConfigScreenHomeModel?, //Netherlands
    @Json(name = "nz") val nz: ConfigScreenHomeModel?, //New Zealand
    @Json(name = "no") val no: ConfigScreenHomeModel?, //Norway
    @Json(name = "es") val es: ConfigScreenHomeModel?, //Spain
    @Json(name = "se") val se: ConfigScreenHomeModel?, //Sweden
    @Json(name = "ch") val ch: ConfigScreenHomeModel?, //Switzerland
    @Json(name = "gb") val gb: ConfigScreenHomeModel?, //United Kingdom
    @Json(name = "us") val us: ConfigScreenHomeModel?, //United States
    @Json(name = "ad") val ad: ConfigScreenHomeModel?, //Andorra
    @Json(name = "ar") val ar: ConfigScreenHomeModel?, //Argentina
    @Json(name = "bs") val bs: ConfigScreenHomeModel?, //Bahamas
    @Json(name = "by") val by: ConfigScreenHomeModel?, //Belarus
    @Json(name = "bo") val bo: ConfigScreenHomeModel?, //Bolivia
    @Json(name = "ba") val ba: ConfigScreenHomeModel?, //Bosnia and Herzegovina
    @Json(name = "br") val br: ConfigScreenHomeModel?, //Brazil
    @Json(name = "bn") val bn: ConfigScreenHomeModel?, //Brunei Darussalam
    @Json(name = "bg") val bg: ConfigScreenHomeModel?, //Bulgaria
    @Json(name = "cl") val cl: ConfigScreenHomeModel?, //Chile
    @Json(name = "cn") val cn: ConfigScreenHomeModel?, //China
    @Json(name = "co") val co: ConfigScreenHomeModel?, //Colombia
    @Json(name = "cr") val cr: ConfigScreenHomeModel?, //Costa Rica
    @Json(name = "hr") val hr: ConfigScreenHomeModel?, //Croatia
    @Json(name = "cy") val cy: ConfigScreenHomeModel?, //Cyprus
    @Json(name = "cz") val cz: ConfigScreenHomeModel?, //Czech Republic
    @Json(name = "do") val `do`: ConfigScreenHomeModel?, //Dominican Republic
    @Json(name = "ec") val ec: ConfigScreenHomeModel?, //Ecuador
    @Json(name = "eg") val eg: ConfigScreenHomeModel?, //Egypt
    @Json(name = "ee") val ee: ConfigScreenHomeModel?, //Estonia
    @Json(name = "fj") val fj: ConfigScreenHomeModel?, //Fiji
    @Json(name = "gr") val gr: ConfigScreenHomeModel?, //Greece
    @Json(name = "gy") val gy: ConfigScreenHomeModel?, //Guyana
    @Json(name = "hk") val hk: ConfigScreenHomeModel?, //Hong Kong
    @Json(name = "hu") val hu: ConfigScreenHomeModel?, //Hungary
    @Json(name = "is") val `is`: ConfigScreenHomeModel?, //Iceland
    @Json(name = "id") val id: ConfigScreenHomeModel?, //Indonesia
    @Json(name = "il") val il: ConfigScreenHomeModel?, //Israel
    @Json(name = "jp") val jp: ConfigScreenHomeModel?, //Japan
    @Json(name = "kz") val kz: ConfigScreenHomeModel?, //Kazakhstan
    @Json(name = "lv") val lv: ConfigScreenHomeModel?, //Latvia
    @Json(name = "lt") val lt: ConfigScreenHomeModel?, //Lithuania
    @Json(name = "mo") val mo: ConfigScreenHomeModel?, //Macau
    @Json(name = "my") val my: ConfigScreenHomeModel?, //Malaysia
    @Json(name = "mt") val mt: ConfigScreenHomeModel?, //Malta
    @Json(name = "mx") val mx: ConfigScreenHomeModel?, //Mexico
    @Json(name = "me") val me: ConfigScreenHomeModel?, //Montenegro
    @Json(name = "ma") val ma: ConfigScreenHomeModel?, //Morocco
    @Json(name = "np") val np: ConfigScreenHomeModel?, //Nepal
    @Json(name = "om") val om: ConfigScreenHomeModel?, //Oman
    @Json(name = "pa") val pa: ConfigScreenHomeModel?, //Panama
    @Json(name = "py") val py: ConfigScreenHomeModel?, //Paraguay
    @Json(name = "pe") val pe: ConfigScreenHomeModel?, //Peru
    @Json(name = "ph") val ph: ConfigScreenHomeModel?, //Philippines
    @Json(name = "pl") val pl: ConfigScreenHomeModel?, //Poland
    @Json(name = "pt") val pt: ConfigScreenHomeModel?, //Portugal
    @Json(name = "pr") val pr: ConfigScreenHomeModel?, //Puerto Rico
    @Json(name = "qa") val qa: ConfigScreenHomeModel?, //Qatar
    @Json(name = "kr") val kr: ConfigScreenHomeModel?, //Republic of Korea
    @Json(name = "ro") val ro: ConfigScreenHomeModel?, //Romania
    @Json(name = "ru") val ru: ConfigScreenHomeModel?, //Russian Federation
    @Json(name = "sa") val sa: ConfigScreenHomeModel?, //Saudi Arabia
    @Json(name = "rs") val rs: ConfigScreenHomeModel?, //Serbia
    @Json(name = "sg") val sg: ConfigScreenHomeModel?, //Singapore
    @Json(name = "sk") val sk: ConfigScreenHomeModel?, //Slovakia
    @Json(name = "si") val si: ConfigScreenHomeModel?, //Slovenia
    @Json(name = "za") val za: ConfigScreenHomeModel?, //South Africa
    @Json(name = "th") val th: ConfigScreenHomeModel?, //Thailand
    @Json(name = "tr") val tr: ConfigScreenHomeModel?, //Turkey
    @Json(name = "ua") val ua: ConfigScreenHomeModel?, //Ukraine
    @Json(name = "ae") val ae: ConfigScreenHomeModel?, //United Arab Emirates
    @Json(name = "uy") val uy: ConfigScreenHomeModel?, //Uruguay
    @Json(name = "vu") val vu: ConfigScreenHomeModel?, //Vanuatu
    @Json(name = "al") val al: ConfigScreenHomeModel?, //Albania
    @Json(name = "dz") val dz: ConfigScreenHomeModel?, //Algeria
    @Json(name = "ao") val ao: ConfigScreenHomeModel?, //Angola
    @Json(name = "am") val am: ConfigScreenHomeModel?, //Armenia
    @Json(name = "az") val az: ConfigScreenHomeModel?, //Azerbaijan
    @Json(name = "bh") val bh: ConfigScreenHomeModel?, //Bahrain
    @Json(name = "bd") val bd: ConfigScreenHomeModel?, //Bangladesh
    @Json(name = "bb") val bb: ConfigScreenHomeModel?, //Barbados
    @Json(name = "bz") val bz: ConfigScreenHomeModel?, //Belize
    @Json(name = "bj") val bj: ConfigScreenHomeModel?, //Benin
    @Json(name = "bw") val bw: ConfigScreenHomeModel?, //Botswana
    @Json(name = "bf") val bf: ConfigScreenHomeModel?, //Burkina Faso
    @Json(name = "bi") val bi: ConfigScreenHomeModel?, //Burundi
    @Json(name = "kh") val kh: ConfigScreenHomeModel?, //Cambodia
    @Json(name = "cm") val cm: ConfigScreenHomeModel?, //Cameroon
    @Json(name = "cv") val cv: ConfigScreenHomeModel?, //Cape Verde
    @Json(name = "td") val td: ConfigScreenHomeModel?, //Chad
    @Json(name = "km") val km: ConfigScreenHomeModel?, //Comoros
    @Json(name = "cd") val cd: ConfigScreenHomeModel?, //Congo, Democratic Republic of the
    @Json(name = "cg") val cg: ConfigScreenHomeModel?, //Congo, People's Republic of the
    @Json(name = "sv") val sv: ConfigScreenHomeModel?, //El Salvador
    @Json(name = "et") val et: ConfigScreenHomeModel?, //Ethiopia
    @Json(name = "ga") val ga: ConfigScreenHomeModel?, //Gabon
    @Json(name = "ge") val ge: ConfigScreenHomeModel?, //Georgia
    @Json(name = "gt") val gt: ConfigScreenHomeModel?, //Guatemala
    @Json(name = "gn") val gn: ConfigScreenHomeModel?, //Guinea
    @Json(name = "gw") val gw: ConfigScreenHomeModel?, //Guinea-Bissau
    @Json(name = "ht") val ht: ConfigScreenHomeModel?, //Haiti
    @Json(name = "hn") val hn: ConfigScreenHomeModel?, //Honduras
    @Json(name = "in") val `in`: ConfigScreenHomeModel?, //India
    @Json(name = "jm") val jm: ConfigScreenHomeModel?, //Jamaica
    @Json(name = "jo") val jo: ConfigScreenHomeModel?, //Jordan
    @Json(name = "ke") val ke: ConfigScreenHomeModel?, //Kenya
    @Json(name = "kw") val kw: ConfigScreenHomeModel?, //Kuwait
    @Json(name = "kg") val kg: ConfigScreenHomeModel?, //Kyrgyzstan
    @Json(name = "la") val la: ConfigScreenHomeModel?, //Lao People's Democratic Republic
    @Json(name = "lb") val lb: ConfigScreenHomeModel?, //Lebanon
    @Json(name = "ls") val ls: ConfigScreenHomeModel?, //Lesotho
    @Json(name = "mk") val mk: ConfigScreenHomeModel?, //Macedonia, the Former Yugoslav Republic of
    @Json(name = "mg") val mg: ConfigScreenHomeModel?, //Madagascar
    @Json(name = "ml") val ml: ConfigScreenHomeModel?, //Mali
    @Json(name = "mr") val mr: ConfigScreenHomeModel?, //Mauritania
    @Json(name = "mu") val mu: ConfigScreenHomeModel?, //Mauritius
    @Json(name = "md") val md: ConfigScreenHomeModel?, //Moldova
    @Json(name = "mn") val mn: ConfigScreenHomeModel?, //Mongolia
    @Json(name = "mz") val mz: ConfigScreenHomeModel?, //Mozambique
    @Json(name = "na") val na: ConfigScreenHomeModel?, //Namibia
    @Json(name = "ni") val ni: ConfigScreenHomeModel?, //Nicaragua
    @Json(name = "ne") val ne: ConfigScreenHomeModel?, //Niger
    @Json(name = "ng") val ng: ConfigScreenHomeModel?, //Nigeria
    @Json(name = "pk") val pk: ConfigScreenHomeModel?, //Pakistan
    @Json(name = "sn") val sn: ConfigScreenHomeModel?, //Senegal
    @Json(name = "lk") val lk: ConfigScreenHomeModel?, //Sri Lanka
    @Json(name = "sr") val sr: ConfigScreenHomeModel?, //Suriname
    @Json(name = "sz") val sz: ConfigScreenHomeModel?, //Swaziland
    @Json(name = "tj") val tj: ConfigScreenHomeModel?, //Tajikistan
    @Json(name = "tz") val tz: ConfigScreenHomeModel?, //Tanzania
    @Json(name = "tg") val tg: ConfigScreenHomeModel?, //Togo
    @Json(name = "tt") val tt: ConfigScreenHomeModel?, //Trinidad and Tobago
    @Json(name = "tn") val tn: ConfigScreenHomeModel?, //Tunisia
    @Json(name = "tm") val tm: ConfigScreenHomeModel?, //Turkmenistan
    @Json(name = "ug") val ug: ConfigScreenHomeModel?, //Uganda
    @Json(name = "uz") val uz: ConfigScreenHomeModel?, //Uzbekistan
    @Json(name = "vn") val vn: ConfigScreenHomeModel?, //Vietnam
    @Json(name = "zm") val zm: ConfigScreenHomeModel?, //Zambia
)
