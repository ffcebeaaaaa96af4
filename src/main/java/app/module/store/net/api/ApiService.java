/*
 * Declares Retrofit calls for an after-sale application. The form goes as a prepared request body,
 * answered with a raw JsonElement. Each photo is sent alone as a multipart part to the image
 * upload path.
 */
package app.module.store.net.api;

import com.google.gson.JsonElement;
import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.BaseNetUploadImgResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Applying for after-sale, with its photos uploaded one by one. */
public interface ApiService {
    @POST("mall/refund/apply")
    Call<BaseNetResponse<JsonElement>> submitAfterSale(@Body RequestBody body);

    @Multipart
    @POST("api/upload/uploadImg")
    Call<BaseNetUploadImgResponse<String>> uploadImage(@Part MultipartBody.Part image);
}
