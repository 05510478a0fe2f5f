/*
 * Gson-mapped record of one progressive video rendition; each property is filled from the JSON key
 * named in its b_2 annotation, an alias of SerializedName.
 */
package com.telrario.emadchemical.model

import com.google.gson.annotations.SerializedName as b_2

data class Progressive(
    @b_2("profile")
    val profile: String,
    @b_2("width")
    val width: Int,
    @b_2("mime")
    val mime: String,
    @b_2("fps")
    val fps: Int,
    @b_2("url")
    val url: String,
    @b_2("cdn")
    val cdn: String,
    @b_2("quality")
    val quality: String,
    @b_2("id")
    val id: String,
    @b_2("origin")
    val origin: String,
    @b_2("height")
    val height: Int
){
    /**
     * Replaces the generated data-class text with just quality, so anything displaying this object
     * through toString shows only that label.
     */
    override fun toString(): String {
        return quality
    }
}
