package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * A course's units, each with its videos.
 */
data class CourseResourceModel(
    @SerializedName("msg")
    val msg: Msg,
    @SerializedName("data")
    val data: List<FileData>
)
