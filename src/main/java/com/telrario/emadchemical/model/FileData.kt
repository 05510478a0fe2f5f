/*
 * One unit of a course, with the videos listed under it.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class FileData(
    @SerializedName("unit_name")
    val unitName: String,
    @SerializedName("videos")
    val videos: List<MediaData>
)
