/*
 * Holds the entries under a JSON "progressive" key, one Progressive each.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("progressive")
    val progressive: List<Progressive>
)
