/*
 * Retrofit endpoints for withdrawals: one record's detail by record id, and a paged list of
 * records chosen by page number and page size, each answer wrapped in BaseNetResponse.
 */
package app.modules.store.net.api;

import com.zalnono.common.public_beans.BaseNetResponse;
import com.zalnono.common.public_beans.WithdrawalDetailBean;
import com.zalnono.common.public_beans.WithdrawalRecordBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Withdrawal records and one withdrawal. */
public interface StoreApi {
    @GET("mall/withdrawal/detail")
    Call<BaseNetResponse<WithdrawalDetailBean>> getWithdrawalDetail(@Query("recordId") String recordId);

    @GET("mall/withdrawal/records")
    Call<BaseNetResponse<WithdrawalRecordBean>> getWithdrawalRecordList(@Query("page") int page, @Query("size") int size);
}
