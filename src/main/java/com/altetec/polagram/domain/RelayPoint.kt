/*
 * Models one relay point as Jackson reads it from JSON. Each capitalized JSON key, such as "Num",
 * "CP" or "Horaires_Lundi", is bound by @JsonProperty to a camel-case Kotlin property, and each
 * weekday's hours go into their own type.
 */
package com.altetec.polagram.domain

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read. Every property is nullable with a
 * null default, so an absent key leaves null. Latitude, Longitude and Distance stay Strings, so a
 * caller doing arithmetic must parse them and handle null or malformed text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RelayPoint(
    @JsonProperty("Num") val num: String? = null,
    @JsonProperty("LgAdr1") val lgAdr1: String? = null,
    @JsonProperty("LgAdr2") val lgAdr2: String? = null,
    @JsonProperty("LgAdr3") val lgAdr3: String? = null,
    @JsonProperty("LgAdr4") val lgAdr4: String? = null,
    @JsonProperty("CP") val cP: String? = null,
    @JsonProperty("Ville") val ville: String? = null,
    @JsonProperty("Pays") val pays: String? = null,
    @JsonProperty("Latitude") val latitude: String? = null,
    @JsonProperty("Longitude") val longitude: String? = null,
    @JsonProperty("Horaires_Jeudi") val horairesJeudi: HorairesJeudi? = null,
    @JsonProperty("URL_Photo") val uRLPhoto: String? = null,
    @JsonProperty("Horaires_Mercredi") val horairesMercredi: HorairesMercredi? = null,
    @JsonProperty("Horaires_Lundi") val horairesLundi: HorairesLundi? = null,
    @JsonProperty("Information") val information: String? = null,
    @JsonProperty("Horaires_Samedi") val horairesSamedi: HorairesSamedi? = null,
    @JsonProperty("Distance") val distance: String? = null,
    @JsonProperty("TypeActivite") val typeActivite: String? = null,
    @JsonProperty("Localisation2") val localisation2: String? = null,
    @JsonProperty("Localisation1") val localisation1: String? = null,
    @JsonProperty("Horaires_Mardi") val horairesMardi: HorairesMardi? = null,
    @JsonProperty("URL_Plan") val uRLPlan: String? = null,
    @JsonProperty("Horaires_Vendredi") val horairesVendredi: HorairesVendredi? = null,
    @JsonProperty("Horaires_Dimanche") val horairesDimanche: HorairesDimanche? = null
)
