/*
 * Gson-mapped tournament id and name, nested in ShipmentModel.
 */
package com.telrelio.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when absent.
 */
@Keep
data class SimpleTournamentModel(
    @SerializedName("tournament_id")
    val tournament_id: String? = null,
    @SerializedName("tournament_name")
    val tournament_name: String? = null
)
