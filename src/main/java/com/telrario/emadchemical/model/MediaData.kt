package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

/**
 * One video or document: its title and the URL that opens it (a video's config, or the document).
 */
data class MediaData(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
)
