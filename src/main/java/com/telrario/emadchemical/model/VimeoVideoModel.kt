/*
 * Holds the Vimeo video payload read by Gson, each property mapped to its JSON key through
 * SerializedName; request and video are nested objects.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName

data class VimeoVideoModel(
	@SerializedName("cdn_url")val cdn_url: String,
	@SerializedName("vimeo_api_url")val vimeo_api_url: String,
	@SerializedName("request")val request: Request,
	@SerializedName("player_url")val player_url: String,
	@SerializedName("video")val video: Video,
	@SerializedName("view")val view: Int,
	@SerializedName("vimeo_url")val vimeo_url: String
)
