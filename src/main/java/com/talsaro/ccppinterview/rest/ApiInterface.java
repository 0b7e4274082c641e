/*
 * Declares Retrofit calls that all POST to the same PHP script, with the task picked by a query
 * parameter either fixed in the path or supplied by the caller.
 */
package com.talsaro.ccppinterview.rest;

import com.talsaro.ccppinterview.QuestionModel;
import com.talsaro.ccppinterview.RegisterDeviceModel;
import com.talsaro.ccppinterview.RequestRegisterDeviceModel;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    /**
     * Every map entry becomes a query parameter, so the caller must supply the task key itself.
     */
    @POST("webservices/cppinterviewwebservice.php")
    Call<List<QuestionModel>> getTutorial(@QueryMap Map<String,String> mapQuery);

    @POST("webservices/cppinterviewwebservice.php?task=get_interview_questions")
    Call<List<QuestionModel>> getinterviewQuestion();

    /**
     * The request object is serialized as the POST body by the Retrofit converter.
     */
    @POST("webservices/cppinterviewwebservice.php?task=register_device")
    Call<RegisterDeviceModel> registerDevice(@Body RequestRegisterDeviceModel requestRegisterDeviceModel);

}
