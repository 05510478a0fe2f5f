package app.api;

import com.telrario.emadchemical.model.CourseDocumentModel;
import com.telrario.emadchemical.model.CourseResourceModel;
import com.telrario.emadchemical.model.MsgModel;
import com.telrario.emadchemical.model.VimeoVideoModel;

import h.f0;

import j.d_2;
import j.g0.f_2;
import j.g0.l;
import j.g0.o;
import j.g0.q;
import j.g0.y;

/**
 * The three fetch methods take the request address as a String argument. Each delivers its model
 * through the trailing typed parameter.
 */
public interface ApiService {

    @o("request")
    @l
    d_2<MsgModel> sendRequest(@q("string") f0 str, @q("virsion") f0 virsion);

    @f_2
    Object fetchCourseResource(@y String url, f.l.d_2<? super CourseResourceModel> continuation);

    @f_2
    Object fetchCourseDocument(@y String url, f.l.d_2<? super CourseDocumentModel> continuation);

    @f_2
    Object fetchVimeoVideo(@y String url, f.l.d_2<? super VimeoVideoModel> continuation);

}
