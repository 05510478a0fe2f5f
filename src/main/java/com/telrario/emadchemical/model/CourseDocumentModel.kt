package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * A course's documents.
 */
data class CourseDocumentModel(
    @SerializedName("msg")
    val msg: Msg,
    @SerializedName("data")
    val data: List<MediaData>
)
