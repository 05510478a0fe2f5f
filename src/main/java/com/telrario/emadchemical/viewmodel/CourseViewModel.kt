/*
 * Holds three live values, one per fetch: a course's units with their videos, its documents, and
 * one video's config. Each is written by its own coroutine class and stays null until that fetch
 * completes. @JvmField lets Java code read each one as a plain field.
 */
package com.telrario.emadchemical.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telrario.emadchemical.model.CourseDocumentModel
import com.telrario.emadchemical.model.CourseResourceModel
import com.telrario.emadchemical.model.NetworkResults
import com.telrario.emadchemical.model.VimeoVideoModel

/**
 * The course screen's results, set by the coroutines launched in this model's scope.
 */
class CourseViewModel : ViewModel() {
    @JvmField
    val courseResource = MutableLiveData<NetworkResults<CourseResourceModel>>()

    @JvmField
    val courseDocument = MutableLiveData<NetworkResults<CourseDocumentModel>>()

    @JvmField
    val vimeoVideo = MutableLiveData<NetworkResults<VimeoVideoModel>>()
}
